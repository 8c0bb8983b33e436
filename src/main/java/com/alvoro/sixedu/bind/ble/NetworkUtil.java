/*
 * Static helpers over ConnectivityManager and WifiManager that classify the active connection,
 * read the connected SSID, signal level and band, filter and order scan results, and add, enable
 * or remove saved Wi-Fi configurations. Most methods fetch the Wi-Fi service from the given
 * Context on every call. getConnectionStatus is the base check for the signal, SSID and
 * status-text helpers. getWifiScanResults hands each frequency band to
 * removeMultipleSSIDsWithRSSI. Saved networks are matched by wrapping the plain SSID in double
 * quotes, the form WifiConfiguration stores, so callers pass names without quotes. The scan-based
 * methods read whatever the last completed scan left, so startScan has to run first for fresh
 * data.
 */
package com.alvoro.sixedu.bind.ble;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class NetworkUtil
{
    private static final String TAG = "NetworkUtil";

    public static final String HTTP_ = "http";
    public static final String HTTPS_ = "https";

    /**
     * Result codes of getConnectionStatus; getWifiRSSI, getConnectedSSID and
     * getConnectionStatusString compare against them.
     */
    public static int NOT_CONNECTED = 0;
    public static int WIFI = 1;
    public static int MOBILE = 2;

    public static boolean didRedirect = false;

    /**
     * check wifi or gsm
     *
     * @param c
     *            : Context
     * @return WIFI, MOBILE or NOT_CONNECTED
     */
    public static int getConnectionStatus(Context c)
    {
        ConnectivityManager cm = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // Only the active network is examined: a null NetworkInfo means there is no default
        // network, and any other transport type, such as Ethernet, also falls through to
        // NOT_CONNECTED.
        if (info != null)
        {
            if (info.getType() == ConnectivityManager.TYPE_WIFI)
                return NetworkUtil.WIFI;
            else if (info.getType() == ConnectivityManager.TYPE_MOBILE)
                return NetworkUtil.MOBILE;
        }
        return NetworkUtil.NOT_CONNECTED;
    }

    public static boolean is5GWifi(Context context)
    {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);

        int freqValue = 0;
        WifiInfo info = wifiManager.getConnectionInfo();

        // Releases above API 21 read the frequency from the connection itself; on API 21 and
        // below, the band is looked up in the last scan results by SSID.
        if (Build.VERSION.SDK_INT > 21)
        {
            freqValue = info.getFrequency();
        }
        else
        {

            String ssid = info.getSSID();
            // The length check keeps the substring valid: a quoted name such as "Home" becomes
            // Home, and anything of two characters or fewer is skipped, leaving freqValue at 0.
            if (null != ssid && ssid.length() > 2)
            {
                ssid = ssid.substring(1, ssid.length() - 1); // 去除头尾的 “” 符号
                List<ScanResult> scanResults = wifiManager.getScanResults();
                Iterator ssIterator = scanResults.iterator();
                while (ssIterator.hasNext())
                {
                    ScanResult result = (ScanResult) ssIterator.next();
                    // The first scan entry with the same SSID decides the band; if no entry
                    // matches, freqValue stays 0.
                    if (result.SSID.equals(ssid))
                    {
                        freqValue = result.frequency;
                        break;
                    }
                }
            }
        }
        // 4900 to 5900 MHz, both bounds exclusive, counts as 5 GHz: 5180 gives true, 2437 gives
        // false, and 0 from a failed lookup gives false.
        if (freqValue > 4900 && freqValue < 5900)
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * Instance method, unlike the rest. It returns scan results in scan order, skips blank SSIDs,
     * and keeps only the first entry for each pair of SSID and capabilities string. The same name
     * with different security therefore appears once per distinct capabilities string.
     */
    public List<ScanResult> getWifiList(Context context)
    {
        WifiManager wifiManager = (WifiManager) context.getSystemService(context.WIFI_SERVICE);
        List<ScanResult> wifiList = wifiManager.getScanResults();

        List<ScanResult> wifiListNoRe = new ArrayList<>();

        if (null != wifiList && wifiList.size() > 0)
        {
            HashMap<String, Integer> signals = new HashMap<String, Integer>();

            for (int i = 0; i < wifiList.size(); i++)
            {
                ScanResult wifi = wifiList.get(i);
                if (wifi.SSID.isEmpty())
                    continue;
                // The key joins SSID and capabilities with a space, e.g. "Home
                // [WPA2-PSK-CCMP][ESS]".
                String key = wifi.SSID + " " + wifi.capabilities;

                if (!signals.containsKey(key))
                {
                    signals.put(key, i);
                    wifiListNoRe.add(wifi);
                }
            }
        }
        return wifiListNoRe;
    }

    /**
     * 获取连接wifi信号强度，当处于非Wi-Fi模式时返回0
     */
    public static int getWifiRSSI(Context context)
    {
        // Real readings are negative dBm values, so 0 stands for no reading: a null context, a
        // connection that is not Wi-Fi, or a missing service or connection info.
        if (context == null)
            return 0;

        int rssi = 0;
        if (NetworkUtil.getConnectionStatus(context) == NetworkUtil.WIFI)
        {
            WifiInfo info;
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);

            if (wifiManager != null)
            {
                info = wifiManager.getConnectionInfo();
                if (info != null)
                    rssi = info.getRssi();
            }

        }

        return rssi;
    }

    /**
     * Unlike getWifiName, this removes every double quote, not just a surrounding pair, and
     * reports a missing name as null rather than an empty string.
     */
    public static String getConnectedSSID(Context context)
    {
        if (context == null)
            return null;

        String ssid = null;
        int status = NetworkUtil.getConnectionStatus(context);

        Log.i(TAG, "Network State:" + status);

        if (status == NetworkUtil.WIFI)
        {
            WifiInfo info;
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);

            if (wifiManager != null)
            {
                info = wifiManager.getConnectionInfo();
                if (info != null)
                    ssid = info.getSSID().replaceAll("\"", "");
            }

        }

        // The listed placeholder values and the empty string all map to null, so callers need only
        // a single null check.
        if (ssid == null || ssid.equals("<unknown ssid>") || ssid.equals("0x") || ssid.equals("")){
            ssid = null;
        }

        return ssid;
    }

    /**
     * Maps the status code to a fixed English message; anything other than WIFI or MOBILE keeps
     * the no-connection text.
     */
    public static String getConnectionStatusString(Context c)
    {
        String a = "No internet connection";

        int connectionStatus = getConnectionStatus(c);
        if (connectionStatus == NetworkUtil.WIFI)
        {
            a = "Connected to Wifi";
        }
        else if (connectionStatus == NetworkUtil.MOBILE)
        {
            a = "Connected to Mobile Data";
        }

        return a;
    }
    /**
     * Blank SSIDs are dropped first. Without sorting, the filtered list comes back in scan order.
     * With sorting, results are split at the same 4900 to 5900 MHz bounds as is5GWifi, each group
     * keeps one entry per SSID ordered by level, and the other-frequency group comes before the 5
     * GHz group. A dual-band name can therefore appear twice.
     */
    public static List<ScanResult> getWifiScanResults(Boolean needSort, Context mContext)
    {
        WifiManager wm = getWifiManager(mContext);
        List<ScanResult> results = wm.getScanResults();
        List<ScanResult> toKeep = new ArrayList<ScanResult>();
        for (ScanResult result : results)
        {
            if (!result.SSID.equals(""))
            {
                toKeep.add(result);
            }
        }
        // results is refilled with only the kept entries, so both branches below work on the
        // filtered data.
        results.clear();
        results.addAll(toKeep);

        if ((results != null) && (needSort))
        {
            ArrayList<ScanResult> list_two = new ArrayList<ScanResult>();
            ArrayList<ScanResult> list_five = new ArrayList<ScanResult>();

            for (ScanResult result : results)
            {
                if (result.frequency > 4900 && result.frequency < 5900)
                    list_five.add(result);
                else
                    list_two.add(result);
            }

            list_two = removeMultipleSSIDsWithRSSI(list_two);
            list_five = removeMultipleSSIDsWithRSSI(list_five);

            // Appending puts every 5 GHz entry after all others regardless of level; e.g. a -80
            // dBm 2.4 GHz network still precedes a -40 dBm 5 GHz one.
            list_two.addAll(list_five);
            return list_two;
        }
        if (results == null)
        {
            return new ArrayList<ScanResult>();
        }
        else
        {
            return results;
        }
    }
    /**
     * Keeps the first entry of each SSID in input order, found by a linear scan of the kept list,
     * then sorts the kept entries by level, highest first.
     */
    public static ArrayList<ScanResult> removeMultipleSSIDsWithRSSI(ArrayList<ScanResult> list)
    {
        ArrayList<ScanResult> toReturn = new ArrayList<ScanResult>();

        for (ScanResult itemInList : list)
        {
            boolean alreadyExists = false;
            for (ScanResult item : toReturn)
            {
                if (item.SSID.equals(itemInList.SSID))
                {
                    // SSID already found. So.. do nothing
                    alreadyExists = true;
                    break;
                }
                else
                {
                    alreadyExists = false;
                    continue;
                }
            }
            // When code reaches here, either alreadyExists = true or false
            if (!alreadyExists)
                toReturn.add(itemInList);
        }

        // The comparator returns 1 when lhs is weaker, so higher levels sort first: levels -70,
        // -40, -55 become -40, -55, -70. Collections.sort is stable, so equal levels keep their
        // input order.
        Collections.sort(toReturn, new Comparator<ScanResult>()
        {
            @Override
            public int compare(ScanResult lhs, ScanResult rhs)
            {
                if (lhs.level < rhs.level)
                    return 1;
                else if (lhs.level == rhs.level)
                    return 0;
                else
                    return -1;
            }
        });

        return toReturn;
    }

    /**
     * Strips only a surrounding pair of quotes and returns an unquoted SSID unchanged. A null
     * SSID, one of two characters or fewer, or one containing "unknown ssid" yields the empty
     * string.
     */
    public static String getWifiName(Context ctx)
    {
        WifiManager wifiManager = (WifiManager) ctx.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifiManager.getConnectionInfo();
        String ssid = info.getSSID();
        if (ssid != null && !ssid.contains("unknown ssid") && ssid.length() > 2)
        {
            if (ssid.startsWith("\"") && ssid.endsWith("\""))
            {
                ssid = ssid.subSequence(1, ssid.length() - 1).toString();
            }
        }
        else
        {
            ssid = "";
        }
        return ssid;
    }

    /**
     * Reads the gateway address from the Wi-Fi DHCP information and formats it with intToIp.
     */
    public static String getGateway(Context context)
    {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        DhcpInfo d = wifiManager.getDhcpInfo();
        int gateway = d.gateway;
        return intToIp(gateway);
    }
    /**
     * The lowest byte is the first octet: 0x0101A8C0 becomes 192.168.1.1. Masking with 0xFF after
     * each shift keeps the sign bit from leaking into the last octet.
     */
    public static String intToIp(int i)
    {
        return (i & 0xFF) + "." + ((i >> 8) & 0xFF) + "." + ((i >> 16) & 0xFF) + "." + ((i >> 24) & 0xFF);
    }

    /**
     * Only requests a scan; the scan-result methods read what the last completed scan left.
     */
    public static void startScan(Context mContext)
    {
        WifiManager wifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
        wifiManager.startScan();
    }

    /**
     * Returns null instead of throwing when the context is null, because the failing call is
     * caught here.
     */
    public static WifiManager getWifiManager(Context mContext)
    {
        WifiManager wifiManager = null;
        try
        {
            wifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
        }
        catch (NullPointerException e)
        {
            e.printStackTrace();
        }
        return wifiManager;
    }

    /*
     * Use this to connect to a wifi when it is already known to the phone
     * 当手机保存 wifi 时，点击 wifi 列表，自动链接
     */
    public static void connectToKnownWifi(Context mContext, String ssid)
    {
        WifiManager wifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
        String networkSSID = ssid;
        List<WifiConfiguration> list = wifiManager.getConfiguredNetworks();
        // A null saved-network list ends the call without changes.
        if (list == null)
            return;
        for (WifiConfiguration i : list)
        {
            // Each saved entry whose quoted SSID matches is handled in turn: the current link is
            // dropped, the entry is enabled with every other network disabled, and a reconnect is
            // requested.
            if (i.SSID != null && i.SSID.equals("\"" + networkSSID + "\""))
            {
                wifiManager.disconnect();
                wifiManager.enableNetwork(i.networkId, true);
                wifiManager.reconnect();
            }
        }
    }

    public static Boolean connectToWifiAfterDisconnecting(Context mContext, String ssid)
    {
        WifiManager wifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
        // Adds an open network, with no key management, for the SSID. It then enables the first
        // saved entry with that quoted SSID and returns whether the reconnect request was
        // accepted. False means there was no saved list, no match, or a refused reconnect.
        WifiConfiguration wc = new WifiConfiguration();
        wc.SSID = "\"" + ssid + "\"";
        wc.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        wifiManager.addNetwork(wc);

        List<WifiConfiguration> list = wifiManager.getConfiguredNetworks();
        if (list == null)
            return false;
        for (WifiConfiguration i : list)
        {
            if (i.SSID != null && i.SSID.equals("\"" + ssid + "\""))
            {
                wifiManager.enableNetwork(i.networkId, true);
                boolean didReconnect = wifiManager.reconnect();
                return didReconnect;
            }
        }

        return false;
    }

    public static void removeSSIDFromConfiguredNetwork(Context mContext, String ssid)
    {
        WifiManager wifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);

        if (!wifiManager.isWifiEnabled())
        {
            wifiManager.setWifiEnabled(true);
        }
        List<WifiConfiguration> list = wifiManager.getConfiguredNetworks();
        if (list == null)
            return;
        for (int i = 0; i < list.size(); ++i)
        {
            WifiConfiguration wifi = list.get(i);
            // Only the first saved entry whose quoted SSID matches is removed; the method returns
            // right after it.
            if (wifi.SSID != null && wifi.SSID.equals("\"" + ssid + "\""))
            {
                Log.w(TAG, "Removing network: " + wifi.SSID);
                wifiManager.removeNetwork(wifi.networkId);
                return;
            }
        }
    }
}
