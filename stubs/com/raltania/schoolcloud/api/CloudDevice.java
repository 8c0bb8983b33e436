// Stands in for the cloud SDK's devices: the device-side API through which tests and the start command make a
// homework desk device do what it does on its own (be bound, come online, upload pages, report battery).
// Nothing in src/main calls it.
package com.raltania.schoolcloud.api;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.imageio.ImageIO;

public class CloudDevice {

    /** A device known to the cloud (qId, qKey), bound to the child and online. */
    public static void bind(String childUserId, String qId, String qKey) {
        CloudStore s = CloudStore.get();
        CloudStore.Device d = register(qId, qKey);
        CloudStore.Child c = s.children.get(childUserId);
        d.childUserId = childUserId;
        d.nickName = c.nick;
        d.online = 1;
        c.qId = qId;
    }

    /** A device known to the cloud but bound to nobody (as it leaves the factory); offline. */
    public static CloudStore.Device register(String qId, String qKey) {
        CloudStore s = CloudStore.get();
        CloudStore.Device d = s.devices.get(qId);
        if (d == null) {
            d = new CloudStore.Device();
            d.qId = qId;
            d.sn = "SN" + qId;
            s.devices.put(qId, d);
        }
        d.qKey = qKey;
        return d;
    }

    /** 1 online, 0 offline, 2 asleep. */
    public static void setOnline(String qId, int state) {
        CloudStore.get().devices.get(qId).online = state;
    }

    public static void setBattery(String qId, int percent) {
        CloudStore.get().devices.get(qId).battery = percent;
    }

    public static void setWifiStrength(String qId, int strength) {
        CloudStore.get().devices.get(qId).wifi = strength;
    }

    /** Firmware on the device and the latest release the cloud offers for it. */
    public static void setFirmware(String qId, String current, String latest) {
        CloudStore.Device d = CloudStore.get().devices.get(qId);
        d.fwVersion = current;
        d.fwLatest = latest;
    }

    /** The device photographs `pages` homework pages of a subject now; returns the new file's id. */
    public static long uploadHomework(String qId, String subject, int pages) {
        return uploadHomework(qId, subject, pages, System.currentTimeMillis());
    }

    /** As above, at the given time (ms), e.g. for earlier days. Each page gets a photo and a thumbnail (PNG files). */
    public static long uploadHomework(String qId, String subject, int pages, long time) {
        CloudStore s = CloudStore.get();
        CloudStore.Device d = s.devices.get(qId);
        CloudStore.HomeworkFile f = new CloudStore.HomeworkFile();
        f.fileId = s.nextId();
        f.childUserId = d.childUserId;
        f.qId = qId;
        f.subject = subject;
        f.time = time;
        for (int i = 0; i < pages; i++) {
            CloudStore.Page p = new CloudStore.Page();
            p.uuid = s.nextId();
            p.photoUrl = image(s, "page_" + p.uuid + ".png", 800, 1000, i);
            p.thumbnailUrl = image(s, "thumb_" + p.uuid + ".png", 160, 200, i);
            f.pages.add(p);
        }
        s.files.add(f);
        return f.fileId;
    }

    private static String image(CloudStore s, String name, int w, int h, int n) {
        String url = s.newUrl(name);
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, w, h);
        g.setColor(new Color(Color.HSBtoRGB(n * 0.17f, 0.5f, 0.9f)));
        g.fillRect(w / 10, h / 10, w * 8 / 10, h / 5);
        g.dispose();
        try {
            ImageIO.write(img, "png", CloudStore.fileOf(url));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return url;
    }
}
