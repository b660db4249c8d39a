/*
 * Screen that sends an invitation to a stranger. It reads goods_id and stage from the launching
 * intent and sets up the toolbar. On a send tap it checks that the typed message is not blank and
 * passes goods_id, the message and stage to DatingFragmentHelper.getMoShengRenList. A success
 * callback shows the server's message and closes the screen. A failure callback shows an error
 * toast and leaves the screen open so the user can try again.
 */
package com.bralarel.robnewgrain.ui.activity;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bralarel.robnewgrain.Model.BaseNetBean;
import com.bralarel.robnewgrain.R;
import com.bralarel.robnewgrain.controller.net.DatingFragmentHelper;
import com.bralarel.robnewgrain.tool.callback.NetCallback;
import com.bralarel.robnewgrain.tool.ordinary.Toaster;
import com.bralarel.robnewgrain.ui.adapter.SelUnfamilarAdapter;

public class SelUnfamilarActivity extends BaseActivity{

    @Bind(R.id.toolbar_left_text)
    TextView toolbarLeftText;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar_right_image)
    ImageView toolbarRightImage;
    @Bind(R.id.toolbar_right_text)
    TextView toolbarRightText;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.to_send)
    TextView toSend;
    @Bind(R.id.want_to_speak)
    EditText toSpeak;
    /**
     * Taken from the intent in initView and sent unchanged with every invitation; it is null if
     * the launcher did not supply it.
     */
    private String goods_id;
    private SelUnfamilarAdapter adapter;
    /**
     * Intent extra read alongside goods_id and passed through to the same request.
     */
    private String stage;

    @Override
    protected int getContentView() {
        return R.layout.activity_selunfamilar;
    }

    @Override
    protected void initView() {
        // These extras must be read before any send, because onCLick uses both fields as they
        // stand.
        goods_id = getIntent().getStringExtra("goods_id");
        stage = getIntent().getStringExtra("stage");
        initRecyclerview();
    }

    @Override
    protected void initData() {

    }

    private void initRecyclerview(){
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // The only step here with a visible effect: it sets the title text and installs the
        // toolbar.
        initToolbar(R.string.selunfamilar_name);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs after super.onCreate, which is when the layout has been set. It fills the
        // @Bind fields and attaches the debounced click handler to to_send.
        ButterKnife.bind(this);
    }


    /**
     * Puts the title string into the custom toolbarTitle view and makes the toolbar the action
     * bar. It shows the up arrow and hides the action bar's own title, so only toolbarTitle shows
     * text. It returns the same toolbar.
     */
    public Toolbar initToolbar(int titleString) {
        toolbarTitle.setText(titleString);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }

        return toolbar;
    }

    //发送陌生人邀请
    @OnClick(R.id.to_send)
    public void onCLick(){
        // Blank input is rejected before any request: for example "   " trims to "", whose length
        // is 0, so the toast appears and nothing is sent.
        if(toSpeak.getText().toString() == null || toSpeak.getText().toString().trim().length() <= 0){
            Toaster.show(this, "属于内容不能为空");
        }else{
            DatingFragmentHelper dfHelper = new DatingFragmentHelper();
            // The untrimmed text is sent, so any leading or trailing spaces the user typed go to
            // the server.
            dfHelper.getMoShengRenList(this, goods_id, toSpeak.getText().toString(), stage, new NetCallback() {
                @Override
                public void callbackData(Object object) {
                    // The result is cast to BaseNetBean, so the helper must pass that type, or
                    // this throws a ClassCastException.
                    BaseNetBean model = (BaseNetBean)object;
                    Toaster.show(SelUnfamilarActivity.this, model.getMessage());
                    // The screen closes only after a success reply.
                    SelUnfamilarActivity.this.finish();
                }

                @Override
                public void falseCallback() {
                    // On failure the screen stays open and the typed text is kept, so the user can
                    // tap send again.
                    Toaster.show(SelUnfamilarActivity.this, "发送邀请失败");
                }
            });
        }


    }






}
