/*
 * Lets the user pick a class of the current course and sends the choice back over EventBus. A
 * previous selection may arrive as a sticky event with code WT_CHOOSE_CLASS_LIST, which is picked
 * up when the screen registers. When the class list loads, every class whose id matches a previous
 * choice is marked, and the last match becomes the adapter's default position. Confirming posts
 * the adapter's selection with code WT_CONFIRM_CHOOSE_CLASS_LIST and closes the screen. The
 * ErrorHandling helper switches the page container between loading, empty and failure states.
 */
package com.taltalio.module_wt.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonCourse;
import com.taltalio.commonsdk.base.CommonTitleActivity;
import com.taltalio.commonsdk.consts.EventCodeConstant;
import com.taltalio.commonsdk.cusView.DGJGradientTextView;
import com.taltalio.commonsdk.entity.ETClass;
import com.taltalio.commonsdk.entity.ETErrorHandlingInfo;
import com.taltalio.commonsdk.entity.ETEvent;
import com.taltalio.commonsdk.errorhandling.ErrorHandling;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.listener.OnPreventQuickItemClickListener;
import com.taltalio.commonsdk.manager.CourseManager;
import com.taltalio.commonsdk.network.OnNetWorkResponse;
import com.taltalio.commonsdk.other.OnCommonErrorHandlingCallback;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.module_wt.R;
import com.taltalio.module_wt.R2;
import com.taltalio.module_wt.adapter.WtHwIssuedObjectSingleAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/wt/WtHwIssuedObjectActivity")
public class WtHwIssuedObjectActivity extends CommonTitleActivity {
    private static final String TAG = "WtChooseClassActivity";

    @BindView(R2.id.iv_confirm_button)
    DGJGradientTextView ivConfirmButton;
    @BindView(R2.id.iv_page_container)
    LinearLayout ivPageContainer;
    @BindView(R2.id.iv_class_list)
    RecyclerView ivClassList;

    private ErrorHandling<ETErrorHandlingInfo> loadingErrorHandling;

    private WtHwIssuedObjectSingleAdapter chooseClassListAdapter;

    /**
     * Holds the selection from the sticky event until confirm overwrites it with the adapter's
     * selection. It stays null when no event came, which skips the pre-marking in the network
     * callback.
     */
    private List<ETClass> currentChooseClassList;

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onChooseClassListMessage(ETEvent<List<ETClass>> event) {
        // Events of the same payload type with other codes are ignored, and they remain sticky.
        if (event.code == EventCodeConstant.WT_CHOOSE_CLASS_LIST) {
            this.currentChooseClassList = event.data;
            // Removing the sticky event makes it apply once. Without this, a later opening of this
            // screen would receive the same old selection.
            EventBus.getDefault().removeStickyEvent(event);
        }
    }

    @Override
    protected void onInitBefore() {
        // Registering makes EventBus deliver any stored sticky selection to
        // onChooseClassListMessage.
        EventBus.getDefault().register(this);
        super.onInitBefore();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering pairs with the register in onInitBefore; until then the default bus keeps
        // a reference to this activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void setupTitle() {
        setTitle("选择发放对象");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wt_hw_issued_object;
    }

    @Override
    protected void onInit() {
        setupErrorHandling();
        setupClassList();
    }

    @Override
    protected void onListener() {
        ivConfirmButton.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // The adapter's current selection replaces whatever arrived with the sticky event,
                // and that selection is what gets posted.
                currentChooseClassList = getChooseClassListAdapter().getSelectList();

                ETEvent<List<ETClass>> event = new ETEvent<>(EventCodeConstant.WT_CONFIRM_CHOOSE_CLASS_LIST, currentChooseClassList);
                EventBus.getDefault().post(event);

                finish();
            }
        });
    }

    @Override
    protected void start() {
        loadPageForFirst();
    }

    private void loadPageForFirst() {
        // State 3 is shown before the request starts; the retry click in setupErrorHandling comes
        // back through here as well.
        loadingErrorHandling.loadFail(null, 3);

        networkLoadClassList();
    }

    private void setupErrorHandling() {
        loadingErrorHandling = new ErrorHandling<>();
        loadingErrorHandling.setContainerView(ivPageContainer, new OnCommonErrorHandlingCallback() {
            @Override
            protected void onClickCommon(ImageView ivIcon, TextView ivMsg) {
                loadPageForFirst();
            }

            @Override
            protected String onEmptyHint() {
                return "暂无班级";
            }
        });
    }

    private void setupClassList() {
        ivClassList.setLayoutManager(new LinearLayoutManager(this));
        ((SimpleItemAnimator)(ivClassList.getItemAnimator())).setSupportsChangeAnimations(false);
        ivClassList.setAdapter(getChooseClassListAdapter());
    }

    private WtHwIssuedObjectSingleAdapter getChooseClassListAdapter() {
        // Created lazily so the RecyclerView, the confirm click and the network callback all share
        // one adapter instance.
        if (chooseClassListAdapter == null) {
            chooseClassListAdapter = new WtHwIssuedObjectSingleAdapter(R.layout.item_wt_hw_issued_object);
            chooseClassListAdapter.setOnItemClickListener(new OnPreventQuickItemClickListener() {
                @Override
                public void onNoDoubleItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    // Selection state is kept by the adapter; position is the index of the tapped
                    // row.
                    getChooseClassListAdapter().setSelect(position);
                }
            });
        }
        return chooseClassListAdapter;
    }

    private void setClassListData(List<ETClass> classList) {
        // An empty list switches to state 1 and does not touch the adapter's data.
        if (classList.size() == 0) {
            loadingErrorHandling.loadFail(new ETErrorHandlingInfo(), 1);
        } else {
            getChooseClassListAdapter().setList(classList);
            loadingErrorHandling.loadSuccess();
        }
    }

    private void networkLoadClassList() {
        ETRQCommonCourse rq = new ETRQCommonCourse();
        rq.courseId = CourseManager.getInstance().getCurrentCourseId();
        Api.request(ApiService.getApiTeaching().loadClassListByCourseId(HttpRequestUtils.body(rq)),
                this,
                null,
                new OnNetWorkResponse<List<ETClass>>() {
                    @Override
                    public void onSuccess(List<ETClass> data) {
                        // A null response counts as an empty list, so it ends in the empty state
                        // instead of failing.
                        if (data == null) data = new ArrayList<>();

                        // Runs only when a previous selection exists. Every matching class is
                        // marked, and tempDefPosition keeps the index of the last match. Example:
                        // response ids [a, b, c] with previous [c, a] marks rows 0 and 2 and sets
                        // the default to 2. With no match, it stays at -1.
                        if (currentChooseClassList != null) {
                            int tempDefPosition = -1;
                            for (int i = 0; i < data.size(); i++) {
                                ETClass dataChooseClass = data.get(i);
                                for (ETClass currentChooseClass : currentChooseClassList) {
                                    if (dataChooseClass.id.equals(currentChooseClass.id)) {
                                        dataChooseClass.isChoose = true;
                                        tempDefPosition = i;
                                    }
                                }
                            }
                            // The default position is set before setClassListData, so the adapter
                            // has it when the list arrives.
                            getChooseClassListAdapter().setDefPosition(tempDefPosition);
                        }

                        setClassListData(data);
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        // onFail leads to state 2 and onError to state 0; both pass the code and
                        // message to the error view.
                        loadingErrorHandling.loadFail(new ETErrorHandlingInfo(errorCode, errorMsg), 2);
                    }

                    @Override
                    public void onError(Throwable errorThrowable, int errorCode, String errorMsg) {
                        loadingErrorHandling.loadFail(new ETErrorHandlingInfo(errorCode, errorMsg), 0);
                    }
                }
        );
    }
}
