/*
 * Stand-in for Pgyer's feedback service: phone/pgyerFeedback.jspx keeps each feedback (app id,
 * contact, content, Base64 PNG screenshot) in the table pgyerFeedback. Code "0" = kept, "1" = no
 * app id or no content.
 */
package shopstub;

import com.alibaba.fastjson.JSONObject;

final class PgyerFeedbackEndpoints {
    private PgyerFeedbackEndpoints() {
    }

    static void register(ShopServer server) {
        server.register("pgyerFeedback", (params, state) -> {
            String appId = params.get("appId");
            String content = params.get("content");
            if (appId == null || appId.isEmpty() || content == null || content.trim().isEmpty()) {
                return ShopServer.reply("1");
            }
            JSONObject row = new JSONObject();
            row.put("id", state.newId());
            row.put("appId", appId);
            row.put("contact", params.get("contact"));
            row.put("content", content);
            row.put("screenshot", params.get("screenshot"));
            state.table("pgyerFeedback").add(row);
            JSONObject reply = ShopServer.reply("0");
            reply.put("id", row.getString("id"));
            return reply;
        });
    }
}
