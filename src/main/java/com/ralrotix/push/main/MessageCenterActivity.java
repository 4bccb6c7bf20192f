/*
 * Shows stored push messages in a list and handles taps and long presses on them through the
 * OnMessageListener callbacks. onCreate wires up MessageCenterViewModel, builds the list in
 * onInitView, then calls onInitData, which observes the view model's LiveData and starts the first
 * load. Each non-empty delivery replaces the contents of the shared messages list and hands it to
 * the adapter. A tap parses the item's action JSON, may require login or WxAuthLoginHelper
 * authorization, and then routes through ARouter. A long press opens a dialog that deletes the
 * item from the list and from MessageDatabase, and a matching PushEvent reloads the list.
 */
package com.ralrotix.push.main;

import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ralrotix.base.base.BaseActivity;
import com.ralrotix.base.base.adapter.MultiTypeAsyncAdapter;
import com.ralrotix.base.bean.Action;
import com.ralrotix.base.bus.LiveDataBus;
import com.ralrotix.base.callback.MallCallback;
import com.ralrotix.base.provider.IMallService;
import com.ralrotix.base.utils.ARouterUtils;
import com.ralrotix.base.utils.GsonUtil;
import com.ralrotix.base.utils.HostSchemeHelper;
import com.ralrotix.base.utils.StatusBarUtil;
import com.ralrotix.base.utils.WxAuthLoginHelper;
import com.ralrotix.push.R;
import com.ralrotix.push.bean.MessageItem;
import com.ralrotix.push.data.OnMessageListener;
import com.ralrotix.push.database.MessageDatabase;
import com.ralrotix.push.databinding.ActivityMessageCenterBinding;
import com.ralrotix.push.event.PushEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

@Route(path = "/push/MessageCenterActivity")
public class MessageCenterActivity extends BaseActivity implements OnMessageListener {

    /**
     * Data-binding object for the layout; it gives access to the title bar, the no-data view and
     * the RecyclerView.
     */
    private ActivityMessageCenterBinding binding;
    /**
     * Pixel size of dimen_18dp, read once in onInitView and used by the item decoration for the
     * gap between rows.
     */
    private int itemSpacing;

    private MessageCenterViewModel viewModel;

    private MultiTypeAsyncAdapter adapter;

    /**
     * Backing list the adapter shows. The LiveData observer refills it, the long-press delete
     * removes entries from it, and the item decoration reads its size to find the last row.
     */
    private List<MultiTypeAsyncAdapter.IItem> messages = new ArrayList<>();

    private MessageDeleteDialog deleteDialog;

    /**
     * Starts from the account service's login state and is then kept current by the login_success
     * and logout_success bus events, so taps on must_login items use the latest state.
     */
    private boolean isLoggedIn;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_message_center);
        StatusBarUtil.setTranslate(this, false);
        viewModel = new MessageCenterViewModel(getApplication(), null);
        binding.setViewModel(viewModel);
        // The listener is set before the views and data are set up, so every click the list
        // forwards after the first load already reaches this activity.
        viewModel.onMessageListener = this;
        isLoggedIn = ARouterUtils.newAccountService().isLogin();
        // onInitView must run before onInitData: the observer set up in onInitData calls
        // adapter.setData, so the adapter has to exist by then.
        onInitView();
        onInitData();
        // These observers are bound to this activity's lifecycle, so they stop receiving events
        // once it is destroyed.
        LiveDataBus.getInstance().with("login_success").observe(this, new Observer<Object>() {
            @Override
            public void onChanged(@Nullable Object o) {
                isLoggedIn = true;
            }
        });
        LiveDataBus.getInstance().with("logout_success").observe(this, new Observer<Object>() {
            @Override
            public void onChanged(@Nullable Object o) {
                isLoggedIn = false;
            }
        });

    }

    @Override
    protected void onInitView() {
        binding.titleBar.setTitle("");
        binding.titleBar.setBackgroundColor(Color.WHITE);
        binding.titleBar.setTitleCenter();
        binding.titleBar.openImmersePaddingMode();
        binding.titleBar.setBackButtonOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // getDimension returns a float in pixels; the cast truncates it to whole pixels.
        itemSpacing = (int)getResources().getDimension(R.dimen.dimen_18dp);

        setupNoDataView(binding.noDataView, 3, null);

        // The loading state stays until the observer either calls onLoadingComplete for a
        // non-empty list or showEmpty for an empty one.
        showLoading();

        // Both typed checks return false, so the diff treats every old and new item as different,
        // and each setData call rebinds every row instead of matching unchanged ones.
        adapter = new MultiTypeAsyncAdapter(new DiffUtil.ItemCallback() {
            @Override
            public boolean areItemsTheSame(Object oldItem, Object newItem) {
                return areItemsTheSame((MultiTypeAsyncAdapter.IItem) oldItem, (MultiTypeAsyncAdapter.IItem) newItem);
            }

            @Override
            public boolean areContentsTheSame(Object oldItem, Object newItem) {
                return areContentsTheSame((MultiTypeAsyncAdapter.IItem) oldItem, (MultiTypeAsyncAdapter.IItem) newItem);
            }

            public boolean areItemsTheSame(MultiTypeAsyncAdapter.IItem oldItem, MultiTypeAsyncAdapter.IItem newItem) {
                return false;
            }

            public boolean areContentsTheSame(MultiTypeAsyncAdapter.IItem oldItem, MultiTypeAsyncAdapter.IItem newItem) {
                return false;
            }
        });

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.recyclerView.setAdapter(adapter);
        // Item animations are turned off for all list updates, including the rebinds after each
        // setData and the delete.
        binding.recyclerView.setItemAnimator(null);
        binding.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int childAdapterPosition = parent.getChildAdapterPosition(view);
                // Only the last row gets bottom spacing as well as top spacing, so the list ends
                // with a gap. For example, with 3 messages, position 2 gets top and bottom offsets
                // and positions 0 and 1 get only a top offset.
                if (childAdapterPosition == messages.size() - 1) {
                    outRect.top = itemSpacing;
                    outRect.bottom = itemSpacing;
                } else {
                    outRect.top = itemSpacing;
                }
            }
        });
    }

    @Override
    protected void onInitData() {
        viewModel.getMessages().observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                List<MultiTypeAsyncAdapter.IItem> messageList = (List<MultiTypeAsyncAdapter.IItem>) o;
                // An empty result switches to the empty view and returns before the adapter or the
                // messages list is changed.
                if (messageList.isEmpty()) {
                    showEmpty();
                    binding.noDataView.getErrorTip().setText("啊哦，消息是空的哦～");
                    return;
                }
                onLoadingComplete();
                // The list is cleared and then refilled, rather than replaced, because the item
                // decoration and the delete handler keep working on this same list object.
                if (!messages.isEmpty()) {
                    messages.clear();
                }
                messages.addAll(messageList);
                adapter.setData(messages);
            }
        });

        // The load result arrives through the LiveData observed above, not as a return value.
        viewModel.loadMessages();
    }


    @Override
    public void onClickItem(MultiTypeAsyncAdapter.IItem item) {
        if (item instanceof MessageItem) {
            String action = ((MessageItem) item).getAction();
            try {
                // The item's action string must be a JSON object. A parse failure, like any other
                // exception in this block, is caught below and shows toastNoFun instead of
                // navigating.
                JSONObject jsonObject = new JSONObject(action);
                // optBoolean returns false when must_login is missing, so such items open without
                // a login check.
                boolean mustLogin = jsonObject.optBoolean("must_login");
                if (mustLogin) {
                    if(isLoggedIn){
                        launchAction(action, jsonObject);
                    }else{
                        IMallService mallService = (IMallService) ARouter.getInstance().build("/mall/provider/MallService").navigation();
                        // Both callbacks are empty, so a login started here does not reopen the
                        // tapped item. The user must tap it again after isLoggedIn has been
                        // updated by the login_success event.
                        mallService.gotoLogin(2,this, new MallCallback() {
                            @Override
                            public void onSuccess() {

                            }

                            @Override
                            public void onFailure(int code, String message) {

                            }
                        },true);
                    }
                } else {
                    launchAction(action, jsonObject);
                }

            } catch (Exception e) {
                e.printStackTrace();
                toastNoFun();
            }
        }
    }

    private void launchAction(String action, JSONObject jsonObject) {
        ARouterUtils.newAdverService().setEntranceType(5);
        // When must_wechat_auth is set and the account has no openId, authorization is started and
        // the method returns, so that tap does not navigate anywhere.
        boolean mustWechatAuth = jsonObject.optBoolean("must_wechat_auth");
        String openId = ARouterUtils.newAccountService().getOpenId();
        if (mustWechatAuth && TextUtils.isEmpty(openId)) {
            WxAuthLoginHelper wxAuthLoginHelper = new WxAuthLoginHelper();
            wxAuthLoginHelper.gotoWeiXin();
            return;
        }
        if (!TextUtils.isEmpty(action)) {
            // The same JSON string is parsed a second time, into Action, for its launch and
            // secondLaunch fields. Launch values are matched by substring in the order below, so
            // the first match wins.
            Action actionBean = GsonUtil.fromJson(action, Action.class);
            String launch = actionBean.getLaunch();
            // A launch containing go_to_tab opens MainActivity with secondLaunch as the tabName
            // extra, so the main screen can select that tab.
            if (launch.contains("go_to_tab")) {
                String secondLaunch = actionBean.getSecondLaunch();
                ARouter.getInstance()
                        .build(Uri.parse("/main/MainActivity")).withString("tabName", secondLaunch).navigation();
            } else if (launch.contains("/alibaichuan/shoppingCart")) {//唤起淘宝购物车
                ARouterUtils.newIMallService().openShoppingCart(mActivity, action);
            } else if (launch.contains("/mall/jd")) {//唤起京东
                ARouterUtils.newIMallService().openJd(mActivity, action);
            } else {
                // Any other launch path is passed through HostSchemeHelper.handle first. The raw
                // action JSON travels along as the action extra, so the target screen can read the
                // rest of its fields.
                String newPath = HostSchemeHelper.handle(actionBean.getLaunch());
                ARouter.getInstance().build(Uri.parse(newPath)).withString("action", action).navigation();
            }
        } else {
            toastNoFun();
        }
    }

    @Override
    public boolean onLongClickItem(final MultiTypeAsyncAdapter.IItem item) {
        // One dialog instance is reused for every long press. Its listener is replaced on each
        // call, so it always acts on the item pressed last.
        if (deleteDialog == null) {
            deleteDialog = new MessageDeleteDialog();
        }
        deleteDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (item instanceof MessageItem) {
                    final long id = ((MessageItem) item).getmId();
                    // The row is removed from the screen first and the database row is deleted
                    // afterwards on a background thread, because deleteById must not run on the
                    // main thread.
                    messages.remove(item);
                    adapter.setData(messages);
                    deleteDialog.dismiss();
                    AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
                        @Override
                        public void run() {
                            // getInstance is called again inside the check. If it returns null,
                            // the database delete is skipped, but the row has already been removed
                            // from the screen.
                            if (MessageDatabase.getInstance(getApplicationContext()) != null) {
                                MessageDatabase.getInstance(getApplicationContext()).messageDao().deleteById(id);
                            }
                        }
                    });
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        deleteDialog.show(getSupportFragmentManager(), "messageDelete");
        // Returning true consumes the long press, so it does not also count as a normal click.
        return true;
    }

    /**
     * 接收通知事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlePushEvent(PushEvent event) {
        if (event == null) {
            return;
        }
        // Only events whose getWhat() returns 4 cause a reload. The reload is delivered through
        // the same observer as the first load, which replaces the list contents.
        if (event.getWhat() == 4) {
            if (viewModel != null) {
                viewModel.loadMessages();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // The database is closed when the activity is destroyed, and any exception from
            // closing is only printed.
            MessageDatabase.getInstance(getApplicationContext()).closeDatabase();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
