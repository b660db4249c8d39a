/*
 * Runs one Alipay payment and then closes. onCreate reads "type" and "price" from the intent and
 * asks the server for an order string: through zhifubaoBug with the goods fields when type is "0",
 * otherwise through payMentZhifubao with the price only. The string is stored in param and passed
 * to PayTask.pay on a new thread, because that call blocks until the payment ends. Its result goes
 * through mHandler back to the main thread, which shows a toast and finishes. A successful request
 * and a failed one both end with finish.
 */
package com.bralarel.robnewgrain.ui.activity.zhifubao;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.bralarel.robnewgrain.R;
import com.bralarel.robnewgrain.controller.net.PaymentBugHelper;
import com.bralarel.robnewgrain.tool.callback.NetCallback;
import com.bralarel.robnewgrain.tool.ordinary.Toaster;
import com.pnikosis.materialishprogress.ProgressWheel;

public class PayDemoActivity extends FragmentActivity {

    /**
     * 用于支付宝支付业务中以user_id为收款账号。
     */
    public static final String PARTNER = "";
    /**
     * 用于支付宝支付业务中以seller_id为收款账号
     */
    public static final String SELLER = "";
    /**
     * 用于对签名字符串进行RSA签名运算的私钥
     */
    public static final String RSA_PRIVATE = "";
    /**
     * 于对接口返回数据进行RSA签名验证的公钥
     */
    public static final String RSA_PUBLIC = "";


    /**
     * Tags the message that carries the PayTask result, so handleMessage can recognise it.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Set in the server callback before the pay thread starts, and then read by that thread.
     */
    private String param;

    /*拿到参数*/
    String type;
    /**
     * Only filled when type is "0"; the other branch does not use them.
     */
    String number;
    String stage;
    String name;
    String goods_id;
    private String price;
    private ProgressWheel progress_wheel;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // PayResult splits the raw result string; getResult's return value is not
                    // used, and only the status decides the branch.
                    PayResult payResult = new PayResult((String) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(PayDemoActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        PayDemoActivity.this.finish();
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        Toast.makeText(PayDemoActivity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();
                        PayDemoActivity.this.finish();

                    } else {
                        Toast.makeText(PayDemoActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                        PayDemoActivity.this.finish();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_main);

        progress_wheel = (ProgressWheel) findViewById(R.id.progress_wheel);
        // The wheel stays visible until either callback answers.
        progress_wheel.setVisibility(View.VISIBLE);

        type = getIntent().getStringExtra("type");
        // Reading the goods fields is tied to the same "0" test that later picks the request.
        if (type.equals("0")) {
            number = getIntent().getStringExtra("number");
            stage = getIntent().getStringExtra("stage");
            name = getIntent().getStringExtra("name");
            goods_id = getIntent().getStringExtra("goods_id");

        }
        price = getIntent().getStringExtra("price");

        if (type.equals("0")) {
            PaymentBugHelper.zhifubaoBug(this, price, number, stage, name, goods_id, new NetCallback() {
                @Override
                public void callbackData(Object object) {
                    // The wheel is hidden before the payment UI takes over.
                    progress_wheel.setVisibility(View.GONE);
                    String data = (String) object;
                    PayDemoActivity.this.param = data;
                    Runnable payRunnable = new Runnable() {
                        @Override
                        public void run() {

                            PayTask alipay = new PayTask(PayDemoActivity.this);
                            // PayTask.pay blocks until the user finishes or leaves, which is why
                            // it runs on its own thread; the true argument asks the SDK to show
                            // its loading view.
                            String result = alipay.pay(param, true);
                            // The result string travels back to the main thread as msg.obj.
                            Message msg = new Message();
                            msg.what = SDK_PAY_FLAG;
                            msg.obj = result;
                            mHandler.sendMessage(msg);
                        }
                    };
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                }

                @Override
                public void falseCallback() {
                    // A failed order request shows the failure toast and finishes without ever
                    // opening Alipay.
                    Toaster.show(PayDemoActivity.this, "支付失败");
                    progress_wheel.setVisibility(View.GONE);
                    PayDemoActivity.this.finish();

                }
            });
        } else {
            // Any type other than "0", including a different number, sends only the price.
            PaymentBugHelper.payMentZhifubao(this, price, new NetCallback() {
                @Override
                public void callbackData(Object object) {
                    progress_wheel.setVisibility(View.GONE);
                    String data = (String) object;
                    PayDemoActivity.this.param = data;
                    Runnable payRunnable = new Runnable() {
                        @Override
                        public void run() {

                            PayTask alipay = new PayTask(PayDemoActivity.this);
                            String result = alipay.pay(param, true);
                            Message msg = new Message();
                            msg.what = SDK_PAY_FLAG;
                            msg.obj = result;
                            mHandler.sendMessage(msg);
                        }
                    };
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();

                }

                @Override
                public void falseCallback() {
                    // This path behaves the same as the failure in the goods branch: toast, hide
                    // the wheel, finish.
                    Toaster.show(PayDemoActivity.this, "支付失败");
                    progress_wheel.setVisibility(View.GONE);
                    PayDemoActivity.this.finish();
                }
            });
        }
    }

    public void pay(View v) {
    }
}
