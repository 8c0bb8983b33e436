package com.alvoro.sixedu.manager;

import android.graphics.PointF;
import android.graphics.Rect;

import com.alvoro.sixedu.aiservice.AiSolveService;
import com.alvoro.sixedu.event.KimiCorrectEvent;
import com.alvoro.sixedu.homework.DoodleActionPath;
import com.alvoro.sixedu.tools.ApplicationUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * AI correction of a cut-out question: sends the cut to the AI service and posts KimiCorrectEvent
 * with the answer or the error. Keeps the current correction, and the wrong-answer book it can be
 * added to.
 */
public class KimiCorrectManager {
    /** Mark colour of a correction in the wrong-answer book. */
    private static final String WRONG_COLOR = "#FFE53935";
    private static final String KEY_AI_CORRECT_REMIND = "aiCorrectRemind_";
    private static KimiCorrectManager instance;

    private DoodleActionPath correctItem;
    private final List<DoodleActionPath> wrongBook = new ArrayList<>();

    public static synchronized KimiCorrectManager getInstance() {
        if (instance == null) {
            instance = new KimiCorrectManager();
        }
        return instance;
    }

    /**
     * file is the cut, taken at (x, y) with size width × height from the edited photo; it becomes
     * the current correction.
     */
    public void cropImage(File file, int x, int y, int width, int height) {
        final DoodleActionPath item = new DoodleActionPath(new PointF(x, y), new Rect(0, 0, width, height),
                file.getAbsolutePath());
        correctItem = item;
        byte[] image;
        try {
            image = Files.readAllBytes(file.toPath());
        } catch (IOException e) {
            EventBus.getDefault().post(new KimiCorrectEvent(false, e.getMessage()));
            return;
        }
        AiSolveService.solve(image, new AiSolveService.Callback() {
            @Override
            public void onAnswer(String answer) {
                item.setText(answer);
                EventBus.getDefault().post(new KimiCorrectEvent(true, answer));
            }

            @Override
            public void onError(String message) {
                EventBus.getDefault().post(new KimiCorrectEvent(false, message));
            }
        });
    }

    public DoodleActionPath getCorrectItem() {
        return correctItem;
    }

    /** Drops the current correction (what was added to the wrong-answer book stays there). */
    public void deleteCurrentCorrect() {
        correctItem = null;
    }

    /** Adds the current correction to the wrong-answer book (once). */
    public void addWrong() {
        if (!wrongBook.contains(correctItem)) {
            correctItem.setColorReal(WRONG_COLOR);
            wrongBook.add(correctItem);
        }
    }

    /** True until the signed-in user confirmed the AI correction tip once. */
    public boolean checkAiCorrectRemind() {
        return !AppSpManager.getInstance().getValue(KEY_AI_CORRECT_REMIND + ApplicationUtils.userId, false);
    }

    public void saveAiCorrectRemind() {
        AppSpManager.getInstance().setValue(KEY_AI_CORRECT_REMIND + ApplicationUtils.userId, true);
    }
}
