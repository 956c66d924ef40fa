/*
 * Stand-in for the shop's missing backend: endpoints of sign-in and the account (login, register,
 * find password, change password and phone, profile, head image, addresses, favourites, points).
 * SMS codes are generated per mobile, kept in table smsCodes (mobile, checkCode, imei, sent) and
 * written to the log; head images are kept in table headImages (name, memberId, bytes as base64).
 */
package shopstub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

final class UserEndpoints {
    /** Codes one mobile may be sent a day. */
    private static final int SMS_LIMIT = 5;
    private static final Random RANDOM = new Random();

    private UserEndpoints() {
    }

    static void register(ShopServer server) {
        server.register("getUserByLogin", (params, state) -> {
            JSONObject member = state.find("members", "mobile", params.get("mobile"));
            if (member == null || !member.getString("password").equals(params.get("password"))) {
                return ShopServer.reply("1");
            }
            JSONObject answer = withUser(member);
            answer.put("address", state.rows("addresses", "memberId", member.getString("id")));
            return answer;
        });
        // Register: phone and code, identity, then the account.
        server.register("toValidatorMoblie", (params, state) ->
                state.find("members", "mobile", params.get("mobile")) != null
                        ? ShopServer.reply("1") : sendCode(state, params));
        server.register("toValidatorCheckCode", (params, state) -> {
            if (blank(params.get("imei"))) {
                return ShopServer.reply("1");
            }
            JSONObject sms = state.find("smsCodes", "mobile", params.get("mobile"));
            if (sms == null || !sms.getString("checkCode").equals(params.get("checkCode"))) {
                return ShopServer.reply("3");
            }
            return ShopServer.reply(sms.getString("imei").equals(params.get("imei")) ? "2" : "5");
        });
        server.register("toValidatorIDCardAndFactName", (params, state) -> {
            if (!codeMatches(state, params)) {
                return ShopServer.reply("3");
            }
            String idCard = params.get("idCard");
            boolean wellFormed = idCard != null && idCard.matches("\\d{15}|\\d{17}[\\dXx]")
                    && params.get("factName") != null && params.get("factName").matches("[\\u4e00-\\u9fa5·]{2,}");
            return ShopServer.reply(!wellFormed || state.find("members", "idCard", idCard) != null ? "1" : "2");
        });
        server.register("getRegisterReceipt", (params, state) -> {
            if (!codeMatches(state, params) || state.find("members", "mobile", params.get("mobile")) != null) {
                return ShopServer.reply("1");
            }
            if (state.find("members", "memberName", params.get("memberName")) != null) {
                return ShopServer.reply("3");
            }
            String invitation = params.get("invitationCode");
            JSONObject inviter = state.find("members", "invitationCode", invitation);
            if (!blank(invitation) && inviter == null && state.find("suppliers", "invitationCode", invitation) == null) {
                return ShopServer.reply("5");
            }
            JSONObject member = new JSONObject();
            String id = state.newId();
            member.put("id", id);
            member.put("memberId", id);
            member.put("memberName", params.get("memberName"));
            member.put("password", params.get("password"));
            member.put("mobile", params.get("mobile"));
            member.put("phone", params.get("mobile"));
            member.put("factName", params.get("factName"));
            member.put("idCard", params.get("idCard"));
            member.put("registInvitationCode", blank(invitation) ? "" : invitation);
            member.put("inviterId", inviter == null ? "" : inviter.getString("id"));
            member.put("totalPoints", "0");
            member.put("headImg", "");
            state.table("members").add(member);
            state.table("smsCodes").remove(state.find("smsCodes", "mobile", params.get("mobile")));
            return withUser(member);
        });
        // Find password.
        server.register("toValidatorMobileNumber", (params, state) ->
                state.find("members", "mobile", params.get("mobile")) == null
                        ? ShopServer.reply("1") : sendCode(state, params));
        server.register("getFindPwdReceipt", (params, state) -> {
            JSONObject member = state.find("members", "mobile", params.get("mobile"));
            if (member == null || !codeMatches(state, params) || blank(params.get("password"))) {
                return ShopServer.reply("1");
            }
            member.put("password", params.get("password"));
            state.table("smsCodes").remove(state.find("smsCodes", "mobile", params.get("mobile")));
            return ShopServer.reply("2");
        });
        server.register("changeUserPwd", (params, state) -> {
            JSONObject member = state.find("members", "id", params.get("memberId"));
            if (member == null || !member.getString("memberName").equals(params.get("memberName"))
                    || !member.getString("password").equals(params.get("oldPwd"))) {
                return ShopServer.reply("1");
            }
            member.put("password", params.get("newPwd"));
            return ShopServer.reply("2");
        });
        // Change phone: password, new mobile (code sent to it), then the code.
        server.register("changePhoneStepFirst", (params, state) ->
                ShopServer.reply(state.member(params) == null ? "0" : "2"));
        server.register("changePhoneStepSecond", (params, state) -> {
            if (state.member(params) == null) {
                return ShopServer.reply("0");
            }
            return state.find("members", "mobile", params.get("mobile")) != null
                    ? ShopServer.reply("1") : sendCode(state, params);
        });
        server.register("changePhoneStepThird", (params, state) -> {
            JSONObject member = state.member(params);
            if (member == null) {
                return ShopServer.reply("0");
            }
            if (!codeMatches(state, params)) {
                return ShopServer.reply("1");
            }
            member.put("mobile", params.get("mobile"));
            member.put("phone", params.get("mobile"));
            state.table("smsCodes").remove(state.find("smsCodes", "mobile", params.get("mobile")));
            return ShopServer.reply("2");
        });
        // Profile.
        server.register("saveUserInfo", (params, state) -> {
            JSONObject member = state.member(params);
            if (member == null) {
                return ShopServer.reply("0");
            }
            for (String field : Arrays.asList("qq", "email", "birthday", "sex")) {
                if (params.containsKey(field)) {
                    member.put(field, params.get(field));
                }
            }
            return withUser(member);
        });
        server.register("getLimitedAmountReceipt", (params, state) -> {
            JSONObject member = state.member(params);
            if (member == null) {
                return ShopServer.reply("0");
            }
            JSONObject answer = ShopServer.reply("2");
            String limit = member.getString("limitedAmount");
            answer.put("limitedAmount", limit == null ? "null" : limit);
            answer.put("totalPoints", member.getString("totalPoints"));
            return answer;
        });
        server.register("createInvitationCode", (params, state) -> {
            JSONObject member = state.member(params);
            if (member == null) {
                return ShopServer.reply("1");
            }
            if (blank(member.getString("invitationCode"))) {
                member.put("invitationCode", String.valueOf(10000 + Integer.parseInt(member.getString("id"))));
            }
            JSONObject answer = ShopServer.reply("2");
            answer.put("invitationCode", member.getString("invitationCode"));
            return answer;
        });
        server.register("uploadHeadImage", UserEndpoints::uploadHeadImage);
        server.register("getTotalPointAndCollectedCountReceipt", (params, state) -> {
            JSONObject member = state.member(params);
            if (member == null) {
                return ShopServer.reply("0");
            }
            JSONObject answer = ShopServer.reply("2");
            answer.put("totalPoints", member.getString("totalPoints"));
            answer.put("count", String.valueOf(state.rows("collections", "memberId", member.getString("id")).size()));
            return answer;
        });
        // Addresses.
        server.register("saveReceiptAddress", (params, state) -> {
            JSONObject member = state.member(params);
            if (member == null) {
                return ShopServer.reply("0");
            }
            JSONObject address;
            if (blank(params.get("id"))) {
                address = new JSONObject();
                address.put("id", state.newId());
                address.put("memberId", member.getString("id"));
                state.table("addresses").add(address);
            } else {
                address = state.find("addresses", "id", params.get("id"));
                if (address == null || !member.getString("id").equals(address.getString("memberId"))) {
                    return ShopServer.reply("1");
                }
            }
            for (String field : Arrays.asList("province", "city", "zipCode", "liveAddress", "consignee", "phone")) {
                address.put(field, params.getOrDefault(field, ""));
            }
            JSONObject answer = ShopServer.reply("2");
            answer.put("address", new JSONArray(List.of(address)));
            return answer;
        });
        server.register("deleteReceiptAddress", (params, state) -> {
            JSONObject member = state.member(params);
            if (member == null) {
                return ShopServer.reply("0");
            }
            JSONObject address = state.find("addresses", "id", params.get("id"));
            if (address == null || !member.getString("id").equals(address.getString("memberId"))) {
                return ShopServer.reply("1");
            }
            state.table("addresses").remove(address);
            return ShopServer.reply("2");
        });
        // Favourites (table collections: id, memberId, productId), newest first, paged after markId.
        server.register("getCollectionList2", (params, state) -> {
            JSONObject member = state.member(params);
            if (member == null) {
                return ShopServer.reply("0");
            }
            JSONArray all = state.rows("collections", "memberId", member.getString("id"));
            int start = all.size() - 1;
            String markId = params.getOrDefault("markId", "0");
            for (int i = all.size() - 1; i >= 0 && !"0".equals(markId); i--) {
                if (markId.equals(all.getJSONObject(i).getString("id"))) {
                    start = i - 1;
                }
            }
            int pageSize = Integer.parseInt(params.getOrDefault("pageSize", "9"));
            JSONArray products = new JSONArray();
            int i = start;
            for (; i >= 0 && products.size() < pageSize; i--) {
                products.add(state.find("products", "id", all.getJSONObject(i).getString("productId")));
            }
            if (products.isEmpty()) {
                return ShopServer.reply("1");
            }
            JSONObject answer = ShopServer.reply("2");
            answer.put("products", products);
            answer.put("markId", i >= 0 ? all.getJSONObject(i + 1).getString("id") : "0");
            return answer;
        });
        server.register("getDeleteCollectionReceipt", (params, state) -> {
            JSONObject member = state.member(params);
            if (member == null) {
                return ShopServer.reply("0");
            }
            List<String> ids = Arrays.asList(params.getOrDefault("productIds", "").split(","));
            boolean removed = state.table("collections").removeIf(row -> member.getString("id").equals(
                    ((JSONObject) row).getString("memberId")) && ids.contains(((JSONObject) row).getString("productId")));
            return ShopServer.reply(removed ? "2" : "1");
        });
    }

    /** Input with nothing in it: null, empty or only spaces. */
    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** Code 2 with the member (without its password) under "user". */
    private static JSONObject withUser(JSONObject member) {
        JSONObject user = (JSONObject) member.clone();
        user.remove("password");
        JSONObject answer = ShopServer.reply("2");
        answer.put("user", user);
        return answer;
    }

    /** Sends a new 6-digit code to the mobile (code 2), or code 3 with the limit once it is used up. */
    private static JSONObject sendCode(ShopState state, Map<String, String> params) {
        String mobile = params.get("mobile");
        JSONObject sms = state.find("smsCodes", "mobile", mobile);
        if (sms == null) {
            sms = new JSONObject();
            sms.put("mobile", mobile);
            sms.put("sent", 0);
            state.table("smsCodes").add(sms);
        }
        if (sms.getIntValue("sent") >= SMS_LIMIT) {
            JSONObject answer = ShopServer.reply("3");
            answer.put("count", String.valueOf(SMS_LIMIT));
            return answer;
        }
        sms.put("checkCode", String.format("%06d", RANDOM.nextInt(1000000)));
        sms.put("imei", params.getOrDefault("imei", ""));
        sms.put("sent", sms.getIntValue("sent") + 1);
        System.out.println("[shop stub] SMS to " + mobile + ": code " + sms.getString("checkCode"));
        return ShopServer.reply("2");
    }

    /** Whether the request's mobile and checkCode match the code last sent to that mobile. */
    private static boolean codeMatches(ShopState state, Map<String, String> params) {
        JSONObject sms = state.find("smsCodes", "mobile", params.get("mobile"));
        return sms != null && sms.getString("checkCode") != null && sms.getString("checkCode").equals(params.get("checkCode"));
    }

    /**
     * Multipart upload of the head image: the file part is kept under its file name (the name the
     * app stores as headImg), the member's old image is dropped.
     */
    private static JSONObject uploadHeadImage(Map<String, String> params, ShopState state) {
        String type = params.getOrDefault("_contentType", "");
        int b = type.indexOf("boundary=");
        if (b < 0) {
            return ShopServer.reply("1");
        }
        Map<String, String> fields = new HashMap<>();
        String fileName = null;
        byte[] bytes = null;
        for (String part : params.get("_body").split("--" + type.substring(b + 9).replace("\"", ""))) {
            int end = part.indexOf("\r\n\r\n");
            if (end < 0) {
                continue;
            }
            String head = part.substring(0, end);
            String body = part.substring(end + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            String name = attribute(head, "name");
            String file = attribute(head, "filename");
            if (file != null) {
                fileName = file.substring(file.lastIndexOf('/') + 1);
                bytes = body.getBytes(StandardCharsets.ISO_8859_1);
            } else if (name != null) {
                fields.put(name, new String(body.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
        JSONObject member = state.member(fields);
        if (member == null) {
            return ShopServer.reply("0");
        }
        if (fileName == null || bytes.length == 0) {
            return ShopServer.reply("1");
        }
        state.table("headImages").remove(state.find("headImages", "name", member.getString("headImg")));
        JSONObject image = new JSONObject();
        image.put("name", fileName);
        image.put("memberId", member.getString("id"));
        image.put("bytes", Base64.getEncoder().encodeToString(bytes));
        state.table("headImages").add(image);
        member.put("headImg", fileName);
        JSONObject answer = ShopServer.reply("2");
        answer.put("headImg", fileName);
        return answer;
    }

    /** The value of name="..." in a part's headers, or null. */
    private static String attribute(String head, String name) {
        int at = head.indexOf(" " + name + "=\"");
        if (at < 0) {
            at = head.indexOf(";" + name + "=\"");
        }
        if (at < 0) {
            return null;
        }
        int start = at + name.length() + 3;
        return head.substring(start, head.indexOf('"', start));
    }
}
