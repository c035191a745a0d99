/*
 * Builds a bid request for one ad position from device, screen, location and network data, posts
 * it as JSON with a bearer token, and turns the reply into success or failure calls on a
 * BidCallback. getAdxing does the network work on a new background thread and hands the status and
 * body to responseHandler, which parses them on the thread whose Looper created the loader.
 * Location, GPS type, IP and UA are read from shared preferences under the platform name, so the
 * static setters must run before a request for those fields to be filled. Impression and click
 * tracking URLs of an accepted Bid are fired as separate GET requests, one thread per URL.
 */
package com.renberix.topnews.model.adxing;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.ScanResult;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Pair;

import com.renberix.topnews.utils.AppUtils;
import com.renberix.topnews.utils.EncodeUtils;
import com.renberix.topnews.utils.FileUtils;
import com.renberix.topnews.utils.HttpHelper;
import com.renberix.topnews.utils.JsonUtil;
import com.renberix.topnews.utils.Logger;
import com.renberix.topnews.utils.Md5Util;
import com.renberix.topnews.utils.ScreenInfo;
import com.renberix.topnews.utils.SharedPrefUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class AdxingAdLoader {
    public final static String PLATFORM_NAME = "adxing";

    public final static String SANDBOX_REQUEST_URL = "http://mobquery.sbox.limei.com/mmps/v1/req_ad";
    public final static String SANDBOX_SECRET = "YOUR_ADXING_SANDBOX_SECRET";
    public final static String SANDBOX_APP_ID = "YOUR_ADXING_SANDBOX_APP_ID";
    public final static String SANDBOX_POS_ID_10078 = "10078";

    public final static String PROD_REQUEST_URL = "http://mobquery.adxing.com/mmps/v1/req_ad";
    public final static String PROD_SECRET = "YOUR_ADXING_SECRET";
    public final static String PROD_APP_ID = "YOUR_ADXING_APP_ID";
    public final static String PROD_POS_ID_10025 = "10025";
    public final static String PROD_POS_ID_10059 = "10059";
    public final static String PROD_POS_ID_10021 = "10021";
    public final static String PROD_POS_ID_10120 = "10120";
    public final static String PROD_POS_ID_10121 = "10121";
    public final static String PROD_POS_ID_10122 = "10122";
    public final static String PROD_POS_ID_10123 = "10123";
    public final static String PROD_POS_ID_10124 = "10124";
    public final static String PROD_POS_ID_10125 = "10125";
    public final static String PROD_POS_ID_10126 = "10126";
    public final static String DEFAULT_POS_ID = "10126";

    public final static String SANDBOX_POS_ID_10120 = "10120";
    public final static String SANDBOX_POS_ID_10130 = "10130";
    public final static String SANDBOX_POS_ID_10134 = "10134";
    public final static String SANDBOX_POS_ID_10134_SECOND = "10134";
    public final static String SANDBOX_POS_ID_10134_THIRD = "10134";
    public final static String SANDBOX_POS_ID_10132 = "10132";
    public final static String SANDBOX_POS_ID_10047 = "10047";
    public final static String SANDBOX_POS_ID_10123 = "10123";

    public final static String SANDBOX_POS_ID_10053 = "10053";


    public final static String PROD_REQUEST_URL_ALT = "http://mobquery.adxing.com/mmps/v1/req_ad";
    public final static String PROD_SECRET_ALT = "YOUR_ADXING_SECRET";
    public final static String PROD_APP_ID_ALT = "YOUR_ADXING_APP_ID";
    public final static String PROD_POS_ID_10025_ALT = "10025";
    public final static String PROD_POS_ID_10059_ALT = "10059";
    public final static String PROD_POS_ID_10021_ALT = "10021";
    public final static String PROD_POS_ID_10120_ALT = "10120";
    public final static String PROD_POS_ID_10121_ALT = "10121";
    public final static String PROD_POS_ID_10122_ALT = "10122";
    public final static String PROD_POS_ID_10123_ALT = "10123";
    public final static String PROD_POS_ID_10124_ALT = "10124";
    public final static String PROD_POS_ID_10125_ALT = "10125";


    /**
     * These two codes only label messages between the worker thread and responseHandler; any HTTP
     * status other than HttpHelper.OK_CODE, and any exception while requesting, is sent as
     * STATUS_NOT_FOUND.
     */
    public final static int STATUS_OK = 200;
    public final static int STATUS_NOT_FOUND = 404;
    /**
     * listener and label are replaced on every getAdxing call, so when calls overlap, every
     * response is reported to the callback and label of the latest call.
     */
    private BidCallback listener;
    private Handler responseHandler;

    private String label;

    public AdxingAdLoader() {
        super();

        // Handler(Callback) binds to the Looper of the constructing thread, so the loader must be
        // created on a thread that has one, such as the main thread, and all listener calls arrive
        // on that thread.
        responseHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case STATUS_OK:
                        try {
                            String json = (String) msg.obj;
                            // Reached when the HTTP status was OK but the body was null; that case
                            // is reported as a failure with an empty message.
                            if (TextUtils.isEmpty(json)) {
                                if (listener != null) {
                                    listener.failure("", label);
                                }
                                break;
                            }
                            AdxingResponse response = JsonUtil.json2ObjectNoAES(json, AdxingResponse.class);
                            // An ad is accepted only when success is true and nbr is 0; only the
                            // first Bid in ads is used and any further ones are ignored.
                            if (response != null && response.isSuccess() && response.getNbr() == 0) {
                                List<Bid> bids = response.getAds();
                                if (bids != null && bids.size() > 0) {
                                    Bid bid = response.getAds().get(0);
                                    // Only interaction_type 1 with creative elements that carry a
                                    // non-empty image is passed on; every other type is reported
                                    // as a failure.
                                    if (bid.getInteraction_type() == 1) {
                                        if (bid.getCreative_elements() != null && !TextUtils.isEmpty(bid.getCreative_elements().getImage())) {
                                            // Impression tracking is sent here, as soon as the bid
                                            // is accepted and before listener.success runs.
                                            displayAdxingCallback(label,bid);
                                            // Stores the request label on the bid so that
                                            // clickAdxingCallback, which receives only the Bid,
                                            // can tag its log lines and requests.
                                            bid.setLabel(label);
                                            if (listener != null) {
                                                listener.success(bid, label);

                                            }
                                        } else {
                                            Logger.eHttp(label + "Adxing广告返回==>json==>未返回创意元素" + json);
                                            if (listener != null) {
                                                listener.failure("Adxing错误==>未返回创意元素", label);
                                            }
                                        }
                                        break;
                                    } else {
                                        Logger.eHttp(label + "Adxing广告返回==>json==>未知或下载类型" + json);
                                        if (listener != null) {
                                            listener.failure("Adxing错误代码==>未知或下载类型,非正常打开网页类型", label);
                                        }
                                        break;
                                    }
                                } else {
                                    if (listener != null) {
                                        listener.failure("", label);
                                    }
                                    break;
                                }
                            } else {
                                // Reached when success is false or nbr is non-zero; the failure
                                // message carries the nbr value.
                                Logger.eHttp(label + "Adxing广告返回==>json==>" + json);
                                if (listener != null) {
                                    listener.failure("Adxing错误代码==>" + response.getNbr(), label);
                                }
                                break;
                            }
                        } catch (Exception e) {
                            // Any exception from parsing, or from a listener call made inside the
                            // try, ends in a failure call with an empty message.
                            Logger.eHttp(label + "Adxing广告解析出异常了===>");
                            if (listener != null) {
                                listener.failure("", label);
                            }
                            break;
                        }
                    case STATUS_NOT_FOUND:
                        if (listener != null) {
                            listener.failure("", label);
                        }
                        break;

                }
                // Returning false lets the Handler's own handleMessage run as well; the default
                // implementation of that method does nothing.
                return false;
            }
        });
    }

    /**
     * Starts one asynchronous request for s_position_id; the callback receives the outcome later
     * on responseHandler's thread, with requestLabel handed back as the label.
     */
    public void getAdxing(final Activity activity, final String s_position_id, final BidCallback bidCallback,final String requestLabel) {
        this.listener = bidCallback;
        this.label = requestLabel;
        // new Handler() needs a Looper on the calling thread; posting to it starts the worker
        // thread on a later turn of that loop instead of inside this call.
        final Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                Thread thread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Epoch seconds as text, for example a millisecond value of 1234567
                            // gives "1234"; the same value goes into the request id and into the
                            // token.
                            String time = System.currentTimeMillis()/1000 + "";

                            BidRequest bidRequest = new BidRequest();
                            String id = EncodeUtils.encode(time + PROD_POS_ID_10059);
                            bidRequest.setId(id);

                            App app = new App();
                            // The app id and publisher id are fixed constants that do not depend
                            // on s_position_id; only the ad position below changes from call to
                            // call.
                            app.setId(PROD_POS_ID_10059);

                            Publisher publisher = new Publisher();
                            publisher.setId(PROD_POS_ID_10021);
                            app.setPublisher(publisher);

                            bidRequest.setApp(app);

                            Device device = new Device();

                            device.setDevicetype(1);
                            String devMadeIn = AppUtils.getDevMadeIn();
                            // make and model are both taken from getDevMadeIn, lower-cased, or
                            // empty when it is unavailable, while hwv carries getDevModel
                            // unchanged.
                            String make = TextUtils.isEmpty(devMadeIn) ? "" : devMadeIn.toLowerCase();
                            device.setMake(make);

                            String model = TextUtils.isEmpty(devMadeIn) ? "" : devMadeIn.toLowerCase();
                            device.setModel(model);

                            String hwv = AppUtils.getDevModel();
                            device.setHwv(hwv);

                            device.setOs("2");

                            String devSDK = AppUtils.getSdkVer();
                            device.setOsv(devSDK);
                            // Screen fields are sent only once ScreenInfo.screenWidth is non-zero;
                            // otherwise size, pixel_ratio and screen_density stay unset.
                            if (ScreenInfo.screenWidth != 0) {
                                String size = ScreenInfo.screenWidth + "x" + ScreenInfo.screenHeight;
                                device.setSize(size);

                                // Width divided by height, times 1000, rounded to a whole number:
                                // 1080x1920 gives 0.5625 × 1000 = 562.5, which is formatted as
                                // "563", so 563 is sent.
                                float pixelRatio = (float) ScreenInfo.screenWidth / (float) ScreenInfo.screenHeight * 1000;
                                int x = Integer.parseInt(String.format("%.0f", pixelRatio));
                                device.setPixel_ratio(x);

                                float density = ScreenInfo.density;
                                device.setScreen_density(density);
                            }

                            device.setScreen_orientation(1);

                            // UA and IP come from the values saved by setUa and setIp; when empty
                            // they are left off the device object.
                            String ua = getUa(activity);
                            if (!TextUtils.isEmpty(ua)) {
                                device.setUa(ua);
                            }

                            String ip = getIp(activity);
                            if (!TextUtils.isEmpty(ip)) {
                                device.setIp(ip);
                            }

                            Geo geo = new Geo();

                            // getLonAndLat returns (lon, lat), so second is the latitude and first
                            // the longitude; each call reads preferences again. A stored value
                            // that is not a number makes parseFloat throw, and the outer catch
                            // reports a failure.
                            String lat = getLonAndLat(activity).second;
                            String lon = getLonAndLat(activity).first;
                            if (!TextUtils.isEmpty(lat)) {
                                geo.setLat(Float.parseFloat(lat));
                            }
                            if (!TextUtils.isEmpty(lon)) {
                                geo.setLon(Float.parseFloat(lon));
                            }
                            String gpsType = getGpsType(activity);
                            if (!TextUtils.isEmpty(gpsType)) {
                                // The raw code saved by setGpsType maps 1 to 1 and 5 or 6 to 2,
                                // and those results are also saved with setAdxingGpsType. Any
                                // other code, for example 3, reuses the last saved mapped type, or
                                // 0 if none was ever saved. With no stored code the geo type stays
                                // unset, and a non-numeric one throws and ends in failure.
                                int gpsCode = Integer.parseInt(gpsType);
                                int adxingGpsType;
                                if (gpsCode == 1) {
                                    setAdxingGpsType(activity,"1");
                                    adxingGpsType = 1;
                                } else if (gpsCode == 6 || gpsCode == 5) {
                                    setAdxingGpsType(activity,"2");
                                    adxingGpsType = 2;
                                } else {
                                    //出现其他定位规则时，保持之前的定位类型
                                    String adxingGpsTypeStr = getAdxingGpsType(activity);
                                    if (TextUtils.isEmpty(adxingGpsTypeStr)) {
                                        adxingGpsType = 0;
                                    } else {
                                        adxingGpsType = Integer.parseInt(adxingGpsTypeStr);
                                    }
                                }

                                geo.setType(adxingGpsType);
                            }
                            device.setGeo(geo);

                            String androidId = AppUtils.getAndroidId(activity);
                            // An unavailable Android id is sent as an empty string rather than
                            // null, and its MD5 is taken from that same value.
                            if (TextUtils.isEmpty(androidId)) {
                                androidId = "";
                            }
                            device.setAndroid_id(androidId);
                            device.setAndroid_id_md5(Md5Util.md5(androidId));


                            String imei = AppUtils.getInstance().getImei(activity);
                            device.setImei(imei);
                            device.setImei_md5(Md5Util.md5(imei));

                            String macAddr = AppUtils.getMacAddr();
                            // Colons are stripped and letters upper-cased before hashing, so
                            // "a1:b2" becomes "A1B2" and the MD5 is taken from that form. A null
                            // address throws here and ends in failure.
                            macAddr = macAddr.replace(":", "").toUpperCase();
                            device.setMac(macAddr);
                            device.setMac_md5(Md5Util.md5(macAddr));

                            bidRequest.setDevice(device);

                            NetworkInfo2 network = new NetworkInfo2();
                            String networkType = getNetTypeCode(activity);
                            // Both codes are parsed back from the strings of getNetTypeCode and
                            // getOperatorCode, which always return digit strings, so these two
                            // parses cannot throw.
                            network.setType(Integer.parseInt(networkType));
                            network.setOperator(Integer.parseInt(getOperatorCode(activity)));
                            network.setCellular_id(AppUtils.getInstance().getCellularId(activity));
                            // A null scan list leaves wifis unset; otherwise each scanned access
                            // point becomes one WifiSignal with its BSSID and its level converted
                            // to text.
                            List<ScanResult> wifiInfo = AppUtils.getWifiInfo(activity);
                            if (wifiInfo != null) {
                                List<WifiSignal> signals = new ArrayList<WifiSignal>();
                                for (ScanResult info : wifiInfo) {
                                    WifiSignal signal = new WifiSignal();
                                    signal.setMac(info.BSSID);
                                    signal.setRssi(info.level + "");
                                    signals.add(signal);
                                }
                                network.setWifis(signals);
                            }
                            bidRequest.setNetwork(network);


                            // Exactly one ad position is requested per call, namely the
                            // s_position_id passed in.
                            List<AdPosition> adPositions = new ArrayList<AdPosition>();
                            AdPosition adPosition = new AdPosition();
                            adPosition.setPos_id(s_position_id);
                            adPositions.add(adPosition);
                            bidRequest.setAdpos(adPositions);

                            bidRequest.setTest(0);

                            bidRequest.setTmax(30 * 1000);

                            bidRequest.setCur("CNY");

                            // The token is the comma-joined secret, PROD_POS_ID_10025, the time
                            // text and EncodeUtils.encode of secret + app id + time,
                            // Base64-encoded with NO_WRAP so that no line break ends up inside the
                            // Authorization header.
                            String tokenSource = PROD_SECRET + "," + PROD_POS_ID_10025 + "," + time + "," + EncodeUtils.encode(PROD_SECRET + PROD_APP_ID + time);

                            String token = Base64.encodeToString(tokenSource.getBytes(), Base64.NO_WRAP);


                            List<Pair<String, String>> headers = new ArrayList<>();
                            headers.add(new Pair<>("Authorization", "Bearer " + token));
                            // The device's UA and IP go in the User-Agent and X-Forwarded-For headers.
                            headers.add(new Pair<>("User-Agent", ua));
                            // Unlike the device fields above, these two headers are added even
                            // when ua or ip is empty.
                            headers.add(new Pair<>("X-Forwarded-For", ip));
                            String paramsJson = JsonUtil.objectToJsonNoAES(bidRequest);

                            String url = AdxingAdLoader.PROD_REQUEST_URL;
                            // The request is appended to request.txt under the platform name and
                            // then pretty-printed to the log; new JSONObject throws if the
                            // serialized request is not a JSON object, which sends control to the
                            // catch below.
                            FileUtils.writeToFile(requestLabel+":==>"+url+","+paramsJson, PLATFORM_NAME, "request.txt");
                            Logger.eHttp("Adxing广告请求:==>" + requestLabel + ":==>" + url + "," + new JSONObject(paramsJson).toString(1));
                            Pair<Integer, String> jsonStrPair = HttpHelper.getInstance().postRequestWithJson(url, paramsJson, requestLabel, headers);

                            Integer code = jsonStrPair.first;

                            String content = jsonStrPair.second;
                            // The null body is replaced only for the file and the log; message.obj
                            // below still carries the original null, which responseHandler reports
                            // as a failure.
                            if (jsonStrPair.second == null) {
                                content = "{\"reason\":\"服务器响应错误!\"}";
                            }
                            FileUtils.writeToFile(requestLabel+":==>"+code + "==>" + content, PLATFORM_NAME, "response.txt");
                            // If an OK body is not a JSON object, this line throws, so the catch
                            // sends STATUS_NOT_FOUND even after a successful HTTP reply.
                            Logger.eHttp("Adxing广告返回:==>" + requestLabel + ":==>" + code + "==>" + new JSONObject(content).toString(1));


                            Message message = new Message();
                            // Only HttpHelper.OK_CODE maps to STATUS_OK; every other status is
                            // sent as STATUS_NOT_FOUND with an empty obj.
                            if (code == HttpHelper.OK_CODE) {
                                message.what = STATUS_OK;
                                message.obj = jsonStrPair.second;
                            } else {
                                message.what = STATUS_NOT_FOUND;
                                message.obj = "";
                            }

                            responseHandler.sendMessage(message);
                        } catch (Exception e) {
                            // Any exception while building, sending or logging still posts
                            // STATUS_NOT_FOUND, so the listener is told of a failure instead of
                            // hearing nothing.
                            Logger.eHttp(requestLabel + "Adxing广告请求出错了===>");
                            Message message = new Message();
                            message.what = STATUS_NOT_FOUND;
                            message.obj = "";
                            responseHandler.sendMessage(message);
                            e.printStackTrace();
                        }
                    }
                });
                thread.start();
            }
        });
    }


    /**
     * Maps AppUtils.getOperator values 0, 1 and 2 to "1", "2" and "3"; any other value gives "0".
     */
    private String getOperatorCode(Context context) {
        String operatorCode = "0";
        switch (AppUtils.getOperator(context)) {
            case 0:
                operatorCode = "1";
                break;
            case 1:
                operatorCode = "2";
                break;
            case 2:
                operatorCode = "3";
                break;
            default:
                break;
        }
        return operatorCode;
    }

    /**
     * Maps AppUtils.getNetType values 0, 1, 2 and 3 to "2", "3", "4" and "1"; anything else gives
     * "0", so for example a getNetType of 3 is sent as network type 1.
     */
    private String getNetTypeCode(Context context) {
        String nettypeCode = "0";
        switch (AppUtils.getNetType(context)) {
            case 0:
                nettypeCode = "2";
                break;
            case 1:
                nettypeCode = "3";
                break;
            case 2:
                nettypeCode = "4";
                break;
            case 3:
                nettypeCode = "1";
                break;
            default:
                break;
        }
        return nettypeCode;
    }

    /**
     * Returns "" for null or empty input, and also when UTF-8 is reported unsupported, instead of
     * throwing.
     */
    private String urlEncode(String str) {
        String res = "";
        try {
            res = TextUtils.isEmpty(str) ? "" : URLEncoder.encode(str, "utf-8");
        } catch (UnsupportedEncodingException e) {

            e.printStackTrace();
        }
        return res;
    }


    /**
     * 曝光上报
     */
    public static void displayAdxingCallback(final String label, final Bid bidAd) {

        // Each impression URL gets its own thread and a GET with null params; the requests run
        // concurrently in no fixed order, and nothing is reported back. A null list sends nothing.
        List<String> arrayList = bidAd.getImp_tracking_urls();
        if (arrayList != null) {
            for (final String url : arrayList) {
                Thread thread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        HttpHelper.getInstance().getRequest(url, null, label);
                        Logger.eHttp(label + "Adxing广告曝光url上报==>" + url);
                    }
                });
                thread.start();
            }
        }
    }

    /**
     * 点击上报
     */
    public static void clickAdxingCallback(final Bid bidAd) {
        Logger.eHttp(bidAd.getLabel() + "Adxing广告点击url上报==>开始");
        // Same pattern as displayAdxingCallback but for the click URLs, tagged with the label that
        // the loader stored on the bid when it accepted it.
        List<String> arrayList = bidAd.getClick_tracking_urls();
        if (arrayList != null) {
            for (final String url : arrayList) {
                Thread thread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        HttpHelper.getInstance().getRequest(url, null, bidAd.getLabel());
                        Logger.eHttp(bidAd.getLabel() + "Adxing广告点击url上报==>" + url);
                    }
                });
                thread.start();
            }
        }
    }

    public static void setLonAndLat(Activity activity, String lon, String lat) {
        // Appending "" turns a null argument into the text "null", which getAdxing's parseFloat
        // then rejects, ending that request in failure.
        SharedPrefUtils.setStringSharePre(activity, PLATFORM_NAME, "lon", lon + "");
        SharedPrefUtils.setStringSharePre(activity, PLATFORM_NAME, "lat", lat + "");
    }

    /**
     * Saves the raw location type code that getAdxing maps to the sent geo type.
     */
    public static void setGpsType(Activity activity, String gpsType) {
        SharedPrefUtils.setStringSharePre(activity, PLATFORM_NAME, "gpsType", gpsType);
    }

    /**
     * Holds the mapped type from the last recognised code, so that unrecognised codes can fall
     * back to it.
     */
    public static void setAdxingGpsType(Activity activity, String gpsType) {
        SharedPrefUtils.setStringSharePre(activity, PLATFORM_NAME, "adxingGpsType", gpsType);
    }

    public static void setIp(Activity activity, String ip) {
        // Read again by getAdxing on every request, both for the device field and for the header.
        SharedPrefUtils.setStringSharePre(activity, PLATFORM_NAME, "ip", ip);
    }

    public static void setUa(Activity activity, String ua) {
        SharedPrefUtils.setStringSharePre(activity, PLATFORM_NAME, "ua", ua);
    }

    /**
     * Returns (lon, lat) in that order, each "" when nothing was stored.
     */
    public static Pair<String, String> getLonAndLat(Activity activity) {
        String lon = SharedPrefUtils.getStringSharePre(activity, PLATFORM_NAME, "lon", "");
        String lat = SharedPrefUtils.getStringSharePre(activity, PLATFORM_NAME, "lat", "");
        return new Pair<>(lon, lat);
    }

    public static String getGpsType(Activity activity) {
        // Like the other getters here, defaults to "" when nothing was stored, which getAdxing
        // treats as absent.
        return SharedPrefUtils.getStringSharePre(activity, PLATFORM_NAME, "gpsType", "");
    }


    public static String getAdxingGpsType(Activity activity) {
        return SharedPrefUtils.getStringSharePre(activity, PLATFORM_NAME, "adxingGpsType", "");
    }

    public static String getIp(Activity activity) {
        return SharedPrefUtils.getStringSharePre(activity, PLATFORM_NAME, "ip", "");
    }

    public static String getUa(Activity activity) {
        return SharedPrefUtils.getStringSharePre(activity, PLATFORM_NAME, "ua", "");
    }
}
