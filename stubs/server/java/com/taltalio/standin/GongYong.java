// A stand-in for the platform's REST API, running on this machine: the common calls (ApiGongYong, under BASE_URL_GONGYONG).
package com.taltalio.standin;

import java.security.SecureRandom;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static com.taltalio.standin.Router.refuse;

final class GongYong {

    static final int SMS_LOGIN = 6;
    static final int SMS_PASSWORD = 7;
    static final int SMS_PHONE = 11;

    private static final String BASE = "/api/gongyong/api/v1/";

    private final Store store;
    private final String baseUrl;
    private final SecureRandom random = new SecureRandom();

    GongYong(Store store, Router router, String baseUrl) {
        this.store = store;
        this.baseUrl = baseUrl;
        router.post(BASE + "sdk/gongYong/sendMeg/sendTelNum", false, this::sendTelNum);
        router.post(BASE + "sdk/gongYong/sendMeg/verificationTelNum", false, this::verificationTelNum);
        router.post(BASE + "app/validImg", false, call -> store.captchaImages());
        router.post(BASE + "app/agreement", false, this::agreements);
        router.post(BASE + "address/app/addresses", false, this::fileAddresses);
        router.post(BASE + "appversion", false, this::appVersion);
        router.get(BASE + "oss/ossToken", true, this::ossToken);
        router.post(BASE + "feedback/getFeedbackList", true, call -> store.feedbackTypes());
        router.post(BASE + "feedback/addFeedback", true, this::addFeedback);
        router.post(BASE + "gongyong/app/message/getUnReadNumber", true, this::unReadNumber);
        router.post(BASE + "gongyong/app/message/getAppMessagePage", true, this::messagePage);
        router.post(BASE + "gongyong/app/message/getMessageDetail", true, this::messageDetail);
        router.post(BASE + "gongyong/app/message/clearUnReadMessage", true, this::clearUnRead);
    }

    /** Makes a 6-digit code for the number and type and keeps it; no SMS leaves the machine. */
    private Object sendTelNum(Router.Call call) {
        String telNum = call.text("telNum");
        int type = call.number("type");
        if (telNum == null || !telNum.matches("1\\d{10}")) throw refuse("手机号格式不正确");
        if (type != SMS_LOGIN && type != SMS_PASSWORD && type != SMS_PHONE) throw refuse("不支持的验证码类型");
        if (type != SMS_PHONE && store.userByTel(telNum) == null) throw refuse("该手机号未注册");
        store.putSmsCode(telNum, type, String.format("%06d", random.nextInt(1000000)));
        return null;
    }

    /** A right code is used up and marks the number as verified for that type (resetPassword asks for it). */
    private Object verificationTelNum(Router.Call call) {
        String telNum = call.text("telNum");
        int type = call.number("type");
        if (!store.takeSmsCode(telNum, type, call.text("validNum"))) throw refuse("验证码错误或已失效");
        store.markVerified(telNum, type);
        return null;
    }

    /** type 0 user agreement, 1 privacy policy; appagreement is a page URL (the app loads it into a WebView). */
    private Object agreements(Router.Call call) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.Agreement agreement : store.agreements()) {
            list.add(Router.map("type", agreement.type, "appagreement", baseUrl + agreement.url));
        }
        return list;
    }

    private Object fileAddresses(Router.Call call) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String[] address : FileRoutes.ADDRESSES) {
            list.add(Router.map("type", address[0], "url", baseUrl + address[1]));
        }
        return list;
    }

    /** Read by CusUpdateCallback.parseJson: versionCode, isLastForce, updateUrl, updateInfo. */
    private Object appVersion(Router.Call call) {
        Store.AppVersion version = store.appVersion();
        return Router.map("versionCode", version.versionCode, "versionName", version.versionName,
                "isLastForce", version.isLastForce, "updateUrl", baseUrl + version.updateUrl,
                "updateInfo", version.updateInfo);
    }

    /** STS-like credentials for the OSS routes of this server (which accept any signature). */
    private Object ossToken(Router.Call call) {
        Store.Oss oss = store.oss();
        return Router.map("bucket", oss.bucket, "region", oss.region, "accessKeyId", oss.accessKeyId,
                "keySecret", oss.keySecret, "token", UUID.randomUUID().toString().replace("-", ""),
                "expiration", Instant.now().plus(1, ChronoUnit.HOURS).truncatedTo(ChronoUnit.SECONDS).toString(),
                "requestId", UUID.randomUUID().toString());
    }

    private Object unReadNumber(Router.Call call) {
        int count = 0;
        for (Store.Message message : store.messages()) {
            if (message.userId.equals(call.user.id) && message.messageStatus == 0) count++;
        }
        return Router.map("unReadNumber", count);
    }

    /** The user's messages, newest first, of messageLevel when it is a number (the app sends "null" for all). */
    private List<Store.Message> messages(Router.Call call) {
        String level = call.text("messageLevel");
        boolean all = level == null || !level.trim().matches("\\d+");
        List<Store.Message> list = new ArrayList<>();
        for (Store.Message message : store.messages()) {
            if (message.userId.equals(call.user.id) && (all || message.messageLevel == Integer.parseInt(level.trim()))) list.add(message);
        }
        list.sort((a, b) -> b.createTime.compareTo(a.createTime));
        return list;
    }

    /** ETRPMessageCenter rows; paged. */
    private Object messagePage(Router.Call call) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.Message message : messages(call)) {
            list.add(Router.map("id", message.id, "messageTitle", message.messageTitle, "messageContent", message.messageContent,
                    "messageTypeIcon", null, "messageStatus", message.messageStatus, "messageLevel", message.messageLevel,
                    "messageType", message.messageType, "createTime", message.createTime));
        }
        return call.page(list);
    }

    /** ETRPMessageDetail with the HTML body and the attachments; the message is now read. */
    private Object messageDetail(Router.Call call) {
        Store.Message message = null;
        for (Store.Message m : store.messages()) {
            if (m.id.equals(call.text("messageId")) && m.userId.equals(call.user.id)) message = m;
        }
        if (message == null) throw refuse("消息不存在");
        message.messageStatus = 1;
        List<Map<String, Object>> annexes = new ArrayList<>();
        for (Store.MessageAnnex annex : message.annexes) {
            annexes.add(Router.map("annexName", annex.annexName, "annexSize", annex.annexSize, "annexSuffix", annex.annexSuffix,
                    "annexType", annex.annexType, "fileId", annex.fileId, "resourceId", annex.fileId, "resourceName", annex.annexName));
        }
        return Router.map("id", message.id, "messageSenderName", message.messageSenderName, "senderHeadSculpture", null,
                "createTime", message.createTime, "messageTitle", message.messageTitle,
                "messageContent", message.messageBody != null ? message.messageBody : "<p>" + message.messageContent + "</p>",
                "appMessageDetailAnnexes", annexes);
    }

    /** Marks read the user's unread messages of messageLevel (all when it is not a number). */
    private Object clearUnRead(Router.Call call) {
        for (Store.Message message : messages(call)) message.messageStatus = 1;
        return null;
    }

    private Object addFeedback(Router.Call call) {
        String info = call.text("feedbackInfo");
        if (info == null || info.trim().isEmpty()) throw refuse("请输入反馈问题");
        Store.Feedback feedback = new Store.Feedback();
        feedback.id = "fb" + (store.feedbacks().size() + 1);
        feedback.userId = call.user.id;
        feedback.typeId = call.text("typeId");
        feedback.feedbackInfo = info;
        feedback.feedbackImgArr = call.texts("feedbackImgArr");
        feedback.platform = call.text("platform");
        feedback.createTime = System.currentTimeMillis();
        store.addFeedback(feedback);
        return null;
    }
}
