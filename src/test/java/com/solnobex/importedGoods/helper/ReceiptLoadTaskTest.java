/*
 * Runs ReceiptLoadTask against endpoints registered on the stub shop server and records each
 * message posted to a main-looper handler. After a task runs, receiptOfOnlyMessage waits for
 * exactly one message. That message's what is 288, and its obj array holds the parsed receipt
 * first and a map second. Four kinds of failure are checked to arrive as a receipt with code 4,
 * not as a missing message.
 */
package com.solnobex.importedGoods.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.alibaba.fastjson.JSONObject;
import com.solnobex.importedGoods.AppTestBase;
import com.solnobex.importedGoods.api.ServerApi;
import com.solnobex.importedGoods.domain.EcbReceipt;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import shopstub.ShopServer;

/** ReceiptLoadTask against the stub server: the handler's message on success and on each failure. */
public class ReceiptLoadTaskTest extends AppTestBase {
    private final List<Message> messages = new ArrayList<>();
    /**
     * Android recycles a message once handleMessage returns, so a copy is kept for the assertions.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            messages.add(Message.obtain(msg));
        }
    };
    private final Map<String, String> params = new HashMap<>();

    @Before
    public void registerEndpoints() {
        ShopServer shop = ShopServer.start();
        // Answers with the member's name as msg, or with no code at all when asked to.
        shop.register("coreEcho", (form, state) -> {
            // With code=none in the form the reply has no code field; otherwise it has code 2, and
            // msg echoes the memberName parameter.
            JSONObject reply = "none".equals(form.get("code")) ? new JSONObject() : ShopServer.reply("2");
            reply.put("msg", form.get("memberName"));
            return reply;
        });
        // A reply whose carts field is not a list of carts.
        shop.register("coreBadCarts", (form, state) -> ShopServer.reply("2").fluentPut("carts", "none"));
        params.put("memberName", "张三");
    }

    private ReceiptLoadTask<EcbReceipt> task(String url, boolean showDialog) {
        // 288 is the what the handler receives; the caption is used only when showDialog is true.
        return new ReceiptLoadTask<>(params, handler, 288, RuntimeEnvironment.getApplication(), "加载中",
                showDialog, false, EcbReceipt.class, new String[] { "code" }, url);
    }

    private EcbReceipt receiptOfOnlyMessage() {
        waitFor("the handler's message", () -> !messages.isEmpty());
        // Settling after the first message lets any second one arrive, so a duplicate fails the
        // size check.
        settle();
        assertEquals(1, messages.size());
        assertEquals(288, messages.get(0).what);
        return (EcbReceipt) ((Object[]) messages.get(0).obj)[0];
    }

    @Test
    public void replyReachesHandlerWithTheParamsOrTheExtraMap() {
        task("phone/coreEcho.jspx", false).execute("coreEcho");
        assertEquals("2", receiptOfOnlyMessage().getCode());
        Object[] obj = (Object[]) messages.get(0).obj;
        assertEquals("张三", ((EcbReceipt) obj[0]).getMsg());
        // Without an extra map, the params map itself comes back in obj[1].
        assertSame(params, obj[1]);

        messages.clear();
        Map<String, Object> extra = new HashMap<>();
        extra.put("position", 3);
        // This constructor takes an extra map, which takes the place of params in obj[1].
        new ReceiptLoadTask<EcbReceipt>(params, extra, handler, 288, RuntimeEnvironment.getApplication(), null,
                false, true, EcbReceipt.class, new String[] { "code" }, "phone/coreEcho.jspx").execute("coreEcho");
        assertEquals("2", receiptOfOnlyMessage().getCode());
        assertSame(extra, ((Object[]) messages.get(0).obj)[1]);
    }

    @Test
    public void everyFailureStillSendsCode4() throws Exception {
        // The failures are a reply without code, a reply with bad carts, an endpoint that does not
        // exist, and a server that cannot be reached.
        params.put("code", "none");
        task("phone/coreEcho.jspx", false).execute("coreEcho");
        assertEquals("4", receiptOfOnlyMessage().getCode());

        messages.clear();
        task("phone/coreBadCarts.jspx", false).execute("coreBadCarts");
        assertEquals("4", receiptOfOnlyMessage().getCode());

        messages.clear();
        task("phone/noSuchEndpoint.jspx", false).execute("noSuchEndpoint");
        assertEquals("4", receiptOfOnlyMessage().getCode());

        // Nothing listens on port 1.
        Field serverUrl = ServerApi.class.getDeclaredField("serverUrl");
        serverUrl.setAccessible(true);
        Object saved = serverUrl.get(null);
        serverUrl.set(null, "http://127.0.0.1:1/");
        try {
            messages.clear();
            task("phone/coreEcho.jspx", false).execute("coreEcho");
            assertEquals("4", receiptOfOnlyMessage().getCode());
        } finally {
            serverUrl.set(null, saved);
        }
    }

    @Test
    public void dialogShowsWhileLoadingAndCancelledTaskSendsNothing() {
        ReceiptLoadTask<EcbReceipt> shown = task("phone/coreEcho.jspx", true);
        shown.execute("coreEcho");
        // The dialog shows while the request runs and is gone once the message is handled.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        receiptOfOnlyMessage();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        messages.clear();
        ReceiptLoadTask<EcbReceipt> cancelled = task("phone/coreEcho.jspx", true);
        cancelled.execute("coreEcho");
        // Cancelling straight after execute sends no message, and the dialog is still dismissed.
        cancelled.cancel(true);
        settle();
        assertTrue(messages.isEmpty());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
