/*
 * Stand-in for the shop's missing backend (phone/*.jspx): one endpoint of the stub server.
 * An endpoint reads the form parameters, works on the shared ShopState and returns the JSON reply
 * (mapped by the app onto domain/EcbReceipt).
 */
package shopstub;

import com.alibaba.fastjson.JSONObject;
import java.util.Map;

public interface Endpoint {
    JSONObject handle(Map<String, String> params, ShopState state) throws Exception;
}
