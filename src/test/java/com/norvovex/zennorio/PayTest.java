package com.norvovex.zennorio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import standin.PayApi;
import standin.SdkApi;
import standin.TradeApi;

/** The shop (goods, banner, tabs) and the SDK cashier with its payment ways. */
public class PayTest extends AppTest {
    private static final String ITEM = "6小时云游戏时长";
    private static final String PAY_BUTTON = "确认支付 ¥6.0";
    private static final String QR_TIPS = "请使用手机扫描二维码完成支付";

    /** After login: the charge button opens the shop on its cloud tab. */
    private AppDriver openShop(String phone) {
        return loginByPhone(openLoginScreen(), phone).tap("充值").untilText(ITEM, 15000);
    }

    /** Chooses the 6-hour item and waits for the cashier's payment ways. */
    private AppDriver openCashier(AppDriver app) {
        return app.tap(ITEM).untilText("收银台", 15000).untilText("支付宝扫码支付", 15000);
    }

    /**
     * Counts requests whose path matches exactly.
     */
    private long requestsTo(String path) {
        return server.requests.stream().filter(r -> r.path.equals(path)).count();
    }

    /** The card and the charge button open the shop with its goods, tabs and pay banner. */
    @Test
    public void shopOpensFromCardAndChargeButtons() {
        AppDriver app = loginByPhone(openLoginScreen(), "13800000801");
        app.tap("开通").untilText(ITEM, 15000);
        assertNotNull(app.findText("云游戏时长"));
        assertNotNull(app.findText("剩余0分钟"));
        assertTrue(server.saw("/api/Pay/GetProductMenu"));
        app.until(() -> server.saw("/img-a/pay_1.png"), 15000, "pay banner image");
        assertNotNull(app.findId("pay_banner"));
        // The game tab lists the game goods.
        app.tap("游戏商城").untilText("优享月卡", 5000);
        assertNull(app.findText(ITEM));
        app.tapId("btn_close").until(() -> app.findText("游戏商城") == null, 5000, "shop closed");
        app.tap("充值").untilText(ITEM, 15000);
    }

    /** Choosing an item creates the order and opens the cashier with its name and price. */
    @Test
    public void choosingItemCreatesOrderAndOpensCashier() {
        AppDriver app = openCashier(openShop("13800000802"));
        assertTrue(server.saw("/api/Pay/ZennoRioPay"));
        // A non-zero receipt id shows the server recorded an order for the item.
        assertNotEquals(0, PayApi.lastReceiptId());
        assertNotNull(app.findText(PAY_BUTTON));
        assertNotNull(app.findText("6.0"));
        for (String way : new String[]{"支付宝支付", "微信支付", "微信扫码支付"}) {
            assertNotNull(way, app.findText(way));
        }
    }

    /** A locked item (its predecessor not bought) explains the lock and creates no order. */
    @Test
    @Config(qualifiers = "w800dp-h400dp-land")
    public void lockedItemShowsUnlockTipWithoutOrder() {
        AppDriver app = openShop("13800000803");
        app.tap("游戏商城").untilText("会员礼包·中级", 5000);
        app.tap("会员礼包·中级").untilText("购买会员礼包·初级后解锁", 5000);
        // A missing request cannot be awaited, so the app gets half a second to send any order
        // request before the check.
        app.run(500);
        assertFalse(server.saw("/api/Pay/ZennoRioPay"));
    }

    /** Without the WeChat and Alipay apps, app pay ends at the install tip and the Alipay failure. */
    @Test
    public void appPaymentsEndUnpaidWithoutTheApps() {
        AppDriver app = openCashier(openShop("13800000804"));
        app.tap("微信支付").tap(PAY_BUTTON).untilText("请先安装微信，再支付！", 5000);
        app.tapId("iv_close").until(() -> app.findText("收银台") == null, 5000, "cashier closed");

        // Closing the cashier leaves the shop open, so the same item can be chosen again for the
        // Alipay attempt.
        openCashier(app).tap("支付宝支付").tap(PAY_BUTTON).untilText("支付失败", 15000);
        assertTrue(server.saw("/sdk/trade/v1/order/create/aliPay"));
        app.tap("我知道了").until(() -> app.findText("支付失败") == null, 5000, "failure closed");
        assertNotNull(app.findText("剩余0分钟"));
    }

    /** The QR dialog polls the order while it stays unpaid; closing it queries once more and fails. */
    @Test
    public void qrCodePayPollsAndCloseEndsUnpaid() {
        AppDriver app = openCashier(openShop("13800000805"));
        app.tap("支付宝扫码支付").tap(PAY_BUTTON).untilText(QR_TIPS, 15000);
        // At least two queries show the dialog keeps polling, not that it queried just once.
        app.until(() -> requestsTo("/sdk/trade/v1/order/query") >= 2, 15000, "two order polls");
        assertNotNull(app.findText(QR_TIPS));
        // The count is taken before closing, so the strict "greater" below proves closing made one
        // more query.
        long polls = requestsTo("/sdk/trade/v1/order/query");
        app.tapId("iv_close").until(() -> app.findText(QR_TIPS) == null, 15000, "QR dialog closed");
        assertTrue(requestsTo("/sdk/trade/v1/order/query") > polls);
        assertNotNull(app.findText("剩余0分钟"));
    }

    /** Once the order is paid, the QR dialog closes and the type-4 message updates wallet and shop. */
    @Test
    public void paidOrderUpdatesWalletAndShop() {
        AppDriver app = openCashier(openShop("13800000806"));
        app.tap("微信扫码支付").tap(PAY_BUTTON).untilText(QR_TIPS, 15000);
        // markPaid returning true shows the server knew this receipt. Paying it is what the open
        // QR dialog must notice.
        assertTrue(PayApi.markPaid(PayApi.lastReceiptId()));
        app.until(() -> app.findText(QR_TIPS) == null, 15000, "QR dialog closed as paid");
        app.untilText("剩余360分钟", 15000).untilText("360", 15000);
    }

    /** A payment over the limit shows the server's limit tip in the cashier. */
    @Test
    public void payLimitShowsTip() {
        // Static limits outlive this test, so finally puts them back to 0, 0 even when an
        // assertion fails.
        TradeApi.setPayLimits(5, 0);
        try {
            AppDriver app = openShop("13800000807");
            app.tap(ITEM).untilText("单笔充值金额超出限制，本次无法充值", 15000);
            // Over the limit, the cashier's pay button never appears.
            assertNull(app.findText(PAY_BUTTON));
        } finally {
            TradeApi.setPayLimits(0, 0);
        }
    }

    /** An unverified account is sent to real-name verification, which then reopens the cashier. */
    @Test
    public void realNameNeededBeforePaying() {
        SdkApi.newAccountsNeedRealName = true;
        try {
            AppDriver app = loginByPhone(openLoginScreen(), "13800000808");
            // The login's verification prompt can be skipped.
            app.untilText("下一步", 5000).tapId("iv_close").until(() -> app.findText("下一步") == null, 5000, "skipped");
            app.tap("充值").untilText(ITEM, 15000).tap(ITEM);
            // The requirement shows only as a toast, so the latest toast text is polled.
            app.until(() -> "根据国家相关规定，充值前需完成实名认证".equals(String.valueOf(ShadowToast.getTextOfLatestToast())),
                    15000, "real-name toast");
            app.untilText("下一步", 5000);
            // The cashier must not open before verification succeeds.
            assertNull(app.findText("收银台"));
            app.type("edit_kr_name", "张三").type("edit_kr_code", "110101199003070011").tapId("checkBoxIv").tap("下一步");
            app.untilText("收银台", 15000).untilText(PAY_BUTTON, 15000).untilText("支付宝扫码支付", 15000);
        } finally {
            SdkApi.newAccountsNeedRealName = false;
        }
    }
}
