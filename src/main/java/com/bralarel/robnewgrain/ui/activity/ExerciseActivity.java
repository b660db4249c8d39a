/*
 * Shows details for one item in either a commodity fragment or an exercise fragment, switched by
 * two tab TextViews whose colours mark the active one. initView reads ids from the launching
 * Intent, and initData fetches exercise info through ExerciseHelper. The reply is posted to
 * mhandler, which picks the first fragment from showFragment. When showFragment is "0", the stage
 * id comes from the reply instead of the Intent. Later tab clicks replace the fragment in
 * exercise_content directly.
 */
package com.bralarel.robnewgrain.ui.activity;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bralarel.robnewgrain.Model.ExerciseTwoInfoBean;
import com.bralarel.robnewgrain.R;
import com.bralarel.robnewgrain.controller.net.ExerciseHelper;
import com.bralarel.robnewgrain.tool.callback.NetCallback;
import com.bralarel.robnewgrain.ui.fragment.DetailsExerciseFragment;
import com.bralarel.robnewgrain.ui.fragment.DetailseCommotiyFragment;

public class ExerciseActivity extends BaseActivity {
    private Context context=this;
    private ExerciseTwoInfoBean bean;
    @Bind(R.id.exercise_commontiry) TextView exerciseCommontiry;
    @Bind(R.id.exercise_exercise) TextView exerciseExercise;
    @Bind(R.id.exercise_content) LinearLayout exerciseContent;
    /**
     * Stage id passed to both fragments; it comes from the Intent, or from the reply when
     * showFragment is "0".
     */
    private String stageid;
    private String showFragment="0";         //为"0"时展示商品fragment，否则展示活动fragment
    private int dataNumber=15;
    private String commodityId="";   //商品的id
    private String commodityLevel="";//商品等级
    private String exerciseId="";
    private int datapage=1;
    @Override
    protected int getContentView() {
        return R.layout.activity_exercise;
    }

    @Override
    protected void initView() {
        // getStringExtra returns null for a missing extra, and showFragment.equals is later called
        // on this value, so the launching Intent must carry showFragment.
        showFragment=getIntent().getStringExtra("showFragment");
        commodityId=getIntent().getStringExtra("commodityId");
        exerciseId=getIntent().getStringExtra("commodityId");
        stageid=getIntent().getStringExtra("stageid");

    }

    @Override
    protected void initData() {
        ExerciseHelper exerciseHelper=new ExerciseHelper();
        // The callback only records bean and stageid and posts what 1, leaving the fragment work
        // to mhandler on the main thread.
        exerciseHelper.getExerciseInfo(this, commodityId, new NetCallback() {
            @Override
            public void callbackData(Object object) {
                bean = (ExerciseTwoInfoBean) object;
                // Only in commodity mode is the Intent's stageid replaced by the stage from the
                // reply.
                if (showFragment.equals("0")){
                    stageid=bean.getData().getStage();
                }
                Message message=new Message();
                message.what=1;
                mhandler.sendMessage(message);
            }

            @Override
            public void falseCallback() {

            }
        });
    }
    Handler mhandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 1:
                    // A reply after the screen is gone is dropped; one while it is stopped still
                    // shows its fragment.
                    if (isDestroyed()) break;
                    FragmentManager fm=getFragmentManager();
                    FragmentTransaction ft=fm.beginTransaction();
                    if (showFragment.equals("0")){
                        exerciseCommontiry.setTextColor(getResources().getColor(R.color.green));
                        exerciseExercise.setTextColor(getResources().getColor(R.color.black));
                        commodityLevel=getIntent().getStringExtra("commodityLevel");
                        DetailseCommotiyFragment detailseCommotiyFragment=new DetailseCommotiyFragment();
                        detailseCommotiyFragment=detailseCommotiyFragment.
                                newInstance(commodityId,stageid);
                        ft.replace(R.id.exercise_content,detailseCommotiyFragment);
                    }else {
                        exerciseCommontiry.setTextColor(getResources().getColor(R.color.black));
                        exerciseExercise.setTextColor(getResources().getColor(R.color.green));
                        DetailsExerciseFragment detailsExerciseFragment= new DetailsExerciseFragment().newInstance
                                (exerciseId,stageid);
                        ft.replace(R.id.exercise_content,detailsExerciseFragment);
                    }
                    ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                    // Unlike the plain commit in onClick, this does not throw when the reply lands
                    // after the activity has saved its state; the change may then be missing after
                    // a restore.
                    ft.commitAllowingStateLoss();
                    break;
            }
        }
    };
    /**
     * Each click builds a new fragment and replaces the current one, even when the same tab is
     * tapped again; green text marks the chosen tab.
     */
    @OnClick({R.id.exercise_commontiry, R.id.exercise_exercise})
    public void onClick(View view) {
        FragmentManager fm=getFragmentManager();
        FragmentTransaction ft=fm.beginTransaction();
        switch (view.getId()) {
            case R.id.exercise_commontiry:
                exerciseCommontiry.setTextColor(getResources().getColor(R.color.green));
                exerciseExercise.setTextColor(getResources().getColor(R.color.black));
                DetailseCommotiyFragment detailseCommotiyFragment=new DetailseCommotiyFragment();
                detailseCommotiyFragment=detailseCommotiyFragment.newInstance(commodityId,
                        stageid);
                ft.replace(R.id.exercise_content,detailseCommotiyFragment);
                ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                ft.commit();
                break;
            case R.id.exercise_exercise:
                exerciseCommontiry.setTextColor(getResources().getColor(R.color.black));
                exerciseExercise.setTextColor(getResources().getColor(R.color.green));
                DetailsExerciseFragment detailsExerciseFragment= new DetailsExerciseFragment().newInstance
                        (exerciseId,stageid);
                ft.replace(R.id.exercise_content,detailsExerciseFragment);
                ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                ft.commit();
                break;
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Passes every key straight to the default handling, so Back behaves as usual.
        return super.onKeyDown(keyCode, event);
    }
}
