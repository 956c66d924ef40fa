/*
 * Stand-in for the Pgyer update service, served by the stub server: the newest version published
 * for an app (table appVersions: appId, versionCode, versionName, downloadURL, ...), asked for by
 * the PgyUpdateManager stand-in with the app's appId.
 */
package shopstub;

import com.alibaba.fastjson.JSONObject;

final class PgyerEndpoints {
    private PgyerEndpoints() {
    }

    static void register(ShopServer server) {
        // code "0" + data = the app's published row with the highest versionCode; "1" = nothing published for it.
        server.register("pgyerUpdate", (params, state) -> {
            JSONObject newest = null;
            for (Object row : state.rows("appVersions", "appId", params.get("appId"))) {
                JSONObject version = (JSONObject) row;
                if (newest == null || version.getIntValue("versionCode") > newest.getIntValue("versionCode")) {
                    newest = version;
                }
            }
            if (newest == null) {
                return ShopServer.reply("1");
            }
            JSONObject answer = ShopServer.reply("0");
            answer.put("data", newest);
            return answer;
        });
    }
}
