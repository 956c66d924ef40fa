/*
 * Signs in the default member, opens the address book from the account tab and tests listing,
 * opening the editor, and adding, checking, editing, setting as default and deleting an address.
 * Screens started for a result are followed by hand. started() takes the request and the target
 * activity is opened with its intent. result() then waits for it to finish with RESULT_OK, and
 * deliver() hands the result back to the caller so it refreshes. Each change is checked against
 * the stub server's addresses table and the local database's list.
 */
package com.solnobex.importedGoods.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.solnobex.importedGoods.R;
import com.solnobex.importedGoods.activity.CitySelectedActivity;
import com.solnobex.importedGoods.activity.MainActivity;
import com.solnobex.importedGoods.data.DatabaseHelper;
import com.solnobex.importedGoods.domain.ReceiptAddress;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The address book and the address editor (the book's pick mode opens from the order confirmation: OrderConfirmTest). */
public class AddressTest extends AccountTestBase {

    /** Signs in and opens the address book from the account tab. */
    private static UserContactAddrActivity addressBook(MainActivity main) {
        // The book is reached only after signing in; signed out, this row would start the login
        // screen instead.
        signIn(main, MOBILE, PASSWORD);
        click(main, R.id.contract_address_layout);
        return open(UserContactAddrActivity.class, nextStarted(main));
    }

    /**
     * populateItems makes the shadowed list build its rows, so getChildAt returns the tapped row
     * rather than null when the click is performed.
     */
    private static void tap(Activity activity, int list, int position) {
        ListView view = (ListView) activity.findViewById(list);
        shadowOf(view).populateItems();
        view.performItemClick(view.getChildAt(position), position, 0);
    }

    private static List<ReceiptAddress> addresses(Activity activity) {
        // Reads the local address list for "1"; a new address comes last in it, at index 2 once
        // there are three.
        return DatabaseHelper.getInstance(activity).getAddresses("1");
    }

    @Test
    public void addressBookListsAndOpensTheEditor() {
        MainActivity main = accountTab();
        UserContactAddrActivity book = addressBook(main);
        ListView list = (ListView) book.findViewById(R.id.contactaddress_list);
        // The member starts with two addresses from the server.
        assertEquals(2, list.getAdapter().getCount());
        // Newest first: 202, then 201.
        tap(book, R.id.contactaddress_list, 0);
        Intent edit = nextStarted(book);
        assertEquals("com.solnobex.importedGoods.activity.user.CONTRACTADDRESSEDIT", edit.getAction());
        assertEquals("202", ((ReceiptAddress) edit.getSerializableExtra("addr")).getId());
        // Adding starts the same editor with no "addr" extra, unlike a row tap, which passes the
        // tapped address.
        click(book, R.id.add_address);
        assertNull(nextStarted(book).getSerializableExtra("addr"));
    }

    @Test
    public void editorChecksThenAddsEditsSetsDefaultAndDeletes() {
        MainActivity main = accountTab();
        UserContactAddrActivity book = addressBook(main);
        click(book, R.id.add_address);
        IntentForResult request = started(book);
        ContractAddrEditActivity add = open(ContractAddrEditActivity.class, request.intent);

        // The city comes from the city picker.
        click(add, R.id.addr_city_selector);
        IntentForResult cityRequest = started(add);
        CitySelectedActivity cities = open(CitySelectedActivity.class, cityRequest.intent);
        // The city list loads asynchronously, so the test waits for an adapter with at least one
        // city before tapping the first.
        waitFor("the cities", () -> ((ListView) cities.findViewById(R.id.cityListView)).getAdapter() != null
                && ((ListView) cities.findViewById(R.id.cityListView)).getAdapter().getCount() > 0);
        tap(cities, R.id.cityListView, 0);
        Intent city = result(cities, Activity.RESULT_OK);
        deliver(add, cityRequest, cities);
        // The editor prefills the address with province and city. hasExtra guards the province
        // because it may be absent; without the guard, concatenating a null would give the text
        // "null" instead of an empty part.
        String prefix = (city.hasExtra("province") ? city.getStringExtra("province") : "") + city.getStringExtra("city");
        waitFor("the chosen city", () -> text(add, R.id.addr_live_address_edit).equals(prefix));

        // Each row gives consignee, mobile, address tail and the expected toast. The rows fix one
        // field at a time, so each save stops at the next rule: empty name, a name with a digit,
        // empty mobile, a 7-digit mobile, and an address that is only the city prefix, which
        // counts as no detailed address.
        String[][] checks = { { "", "13900000001", "x", "收货人姓名不能为空！" },
                { "王5", "13900000001", "x", "收货人姓名格式不正确！" },
                { "王五", "", "x", "手机号码不能为空！" },
                { "王五", "1390000", "x", "请输入你正确的手机号码！" },
                { "王五", "13900000001", "", "请填写完整的详细地址！" } };
        for (String[] c : checks) {
            type(add, R.id.addr_consignee_edit, c[0]);
            type(add, R.id.addr_consignee_tel_edit, c[1]);
            type(add, R.id.addr_live_address_edit, prefix + c[2]);
            click(add, R.id.contract_addr_save_btn);
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }
        type(add, R.id.addr_live_address_edit, prefix + "中山路8号");
        // Marking the new address as default makes the saved address's id become the stored
        // default address id, as checked below.
        click(add, R.id.address_default_image);
        click(add, R.id.contract_addr_save_btn);
        result(add, Activity.RESULT_OK);
        assertEquals(3, addresses(add).size());
        ReceiptAddress added = addresses(add).get(2);
        assertEquals("中山路8号", added.getLiveAddress());
        assertEquals(added.getId(), DatabaseHelper.getInstance(add).getAddrId());
        deliver(book, request, add);
        waitFor("the new address in the book",
                () -> ((ListView) book.findViewById(R.id.contactaddress_list)).getAdapter().getCount() == 3);

        // Edit address 201, then delete it.
        tap(book, R.id.contactaddress_list, 1);
        ContractAddrEditActivity edit = open(ContractAddrEditActivity.class, nextStarted(book));
        // The editor shows the stored address as one string, the province, city, district and
        // street joined.
        assertEquals("广东省广州市天河区体育西路1号", text(edit, R.id.addr_live_address_edit));
        type(edit, R.id.addr_consignee_edit, "张大三");
        click(edit, R.id.contract_addr_save_btn);
        result(edit, Activity.RESULT_OK);
        // Saving an edit updates both the server row for 201 and the second local address.
        assertEquals("张大三", server.find("addresses", "id", "201").getString("consignee"));
        assertEquals("张大三", addresses(edit).get(1).getConsignee());

        // The edit screen has finished, so a fresh editor is opened with a copy of its intent to
        // delete the same address; the delete runs only after the dialog's confirm label is
        // tapped.
        ContractAddrEditActivity delete = open(ContractAddrEditActivity.class, new Intent(edit.getIntent()));
        click(delete, R.id.contract_addr_delete_btn);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_right_label).performClick();
        result(delete, Activity.RESULT_OK);
        // The row is gone from the server, and locally the list is back to two addresses.
        assertNull(server.find("addresses", "id", "201"));
        assertEquals(2, addresses(delete).size());
    }
}
