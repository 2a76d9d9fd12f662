/*
 * Shows a list supplied by a subclass in a five-column TV grid and lets the user delete entries
 * from it. initView sets up the grid and listeners, loads the items asynchronously through
 * queryItems, and listens on the RxBus for the menu key, which toggles an edit mode. In edit mode
 * a click on an item, or on the delete-all button, opens a confirmation dialog. Confirming runs
 * removeItem or deleteAll and then updates the adapter. The load and the delete share
 * loadSubscription, and the empty state is shown when a load returns no items or a delete leaves
 * none.
 */
package com.valritix.tv.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.apkfuns.logutils.LogUtils;
import com.kennyc.view.MultiStateView;
import com.valritix.tv.R;
import com.valritix.tv.adapter.BaseListAdapter;
import com.valritix.tv.adapter.ListPresenterImpl;
import com.valritix.tv.data.model.FavoriteMd;
import com.valritix.tv.data.model.HistoryMd;
import com.valritix.tv.data.model.LiveSecondChannelMd;
import com.valritix.tv.util.AsyncCallable;
import com.valritix.tv.util.IntentNavigator;
import com.valritix.tv.util.RxBus;
import com.valritix.tv.util.RxTasks;
import com.valritix.tv.widget.TvAlertDialog;
import com.valritix.tv.widgetlib.widget.ChooseKeyHelper;
import com.valritix.tv.widgetlib.widget.ItemDecorationBuilder;
import com.valritix.tv.widgetlib.widget.TvGridLayoutManagerScrolling;

import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

/**
 * 带有删除功能的附带RecyclerView的fragment
 */
public abstract class RecyclerListFragment extends BaseListFragment implements
        View.OnClickListener, BaseListAdapter.OnItemClickListener, BaseListAdapter.ItemFocusListener {
    private TextView tipsText;
    private LinearLayout tipsLayout;
    private TextView deleteAllButton;
    private GridLayoutManager gridLayoutManager;
    /**
     * True while deletion is armed: clicks then ask to delete, and focused rows show their delete
     * label. Only toggleEditMode flips it.
     */
    private boolean editMode;
    /**
     * Holds the current load or delete task; deleteItems cancels a running one before starting its
     * own, and onDestroy releases it.
     */
    private Subscription loadSubscription;
    private Subscription keyEventSubscription;
    private TvAlertDialog deleteDialog;
    private ItemDecorationBuilder decorationBuilder;
    private ChooseKeyHelper statusHelper;
    /**
     * The whole list from the last load, not a user selection. The delete-all button passes it to
     * confirmDelete, whose List check picks the delete-all path. It is null until a load succeeds,
     * and while it is null the button shows no dialog.
     */
    private List selectedItems;

    /**
     * Asks for confirmation before deleting. A List argument means delete everything and gets the
     * delete-all message; any other object is a single entry. A null argument shows nothing.
     */
    private void confirmDelete(final Object item) {
        if (item != null) {
            deleteDialog = new TvAlertDialog.Builder(getActivity())
                    .setContent((item instanceof List) ? R.string.tips_delete_all :
                            R.string.tips_delete_single)
                    .setOkText(R.string.ok).setCancelText(R.string.cancel)
                    .setOkListener(new TvAlertDialog.OnButtonClickListener() {
                        @Override
                        public void onClick(TvAlertDialog tvDialog) {
                            // The deletion starts before the dialog is dismissed; dismissing also
                            // calls notifyDataSetChanged so the rows redraw.
                            deleteItems(item);
                            dismissDeleteDialog();
                        }
                    }).setCancelListener(new TvAlertDialog.OnButtonClickListener() {
                        @Override
                        public void onClick(TvAlertDialog tvAlertDialog) {
                            tvAlertDialog.cancel();
                        }
                    }).buildAndShow();
        }
    }

    /**
     * Runs the storage deletion in compute (deleteAll for a List, removeItem otherwise) and
     * mirrors it in the adapter in onSuccess. On error only a log line is written and the adapter
     * is left unchanged.
     */
    private void deleteItems(final Object item) {
        // Cancel a load or delete still in flight so its callback cannot touch the adapter after
        // this one starts.
        if (loadSubscription != null && !loadSubscription.isUnsubscribed()) {
            loadSubscription.unsubscribe();
        }
        loadSubscription = RxTasks.subscribeCreate(new AsyncCallable<Object>() {
            @Override
            public void onSuccess(Object data) {
                if (item instanceof List) {
                    adapter.clear();
                } else {
                    // If the last item is being removed, focus and selection first move one step
                    // back so they do not point past the end. Example: with five items and
                    // position 4 selected, selection moves to 3 before removal; a single item at
                    // position 0 is removed without a shift.
                    int pos = adapter.getSelectedPosition();
                    if (pos == adapter.getItemCount() - 1 && pos > 0) {
                        pos--;
                        View childView = recyclerView.getLayoutManager().findViewByPosition(pos);
                        if (childView != null) {
                            childView.requestFocus();
                        }
                        adapter.setSelectedPosition(pos);
                    }
                    adapter.removeItem(item);
                }
                // With nothing left, edit mode is toggled back off, the empty state is shown and
                // the item border decoration is dropped.
                if (adapter.getItemCount() == 0) {
                    toggleEditMode();
                    stateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                    decorationBuilder.detachFrom(recyclerView);
                    decorationBuilder.setBackgroundRes(R.color.transparent);
                }
            }

            @Override
            public void onError(Throwable error) {
                LogUtils.e("Delete error:" + error);
            }

            @Override
            public Object compute() {
                if (item instanceof List) {
                    deleteAll();
                } else {
                    removeItem(item);
                }
                return null;
            }
        });
    }

    protected abstract void removeItem(Object item);


    protected abstract void deleteAll();

    /**
     * Styles the toolbar hint, then fetches items with queryItems and shows them, or shows the
     * empty or error state.
     */
    private void loadData() {
        SpannableStringBuilder style = new SpannableStringBuilder();
        style.append(getResources().getText(R.string.history_toolbar_tips));
        ForegroundColorSpan fgcspan = new ForegroundColorSpan(getResources()
                .getColor(R.color.tips_light_color));
        int tipsTextSize = getResources().getDimensionPixelSize(R.dimen.tips_text_size);
        // Colours characters 1 to 3 of the hint (end index 4 is exclusive) with the tips colour.
        style.setSpan(fgcspan, 1, 4, 1);
        tipsText.setText(style);
        tipsText.setTextSize(tipsTextSize);
        loadSubscription = RxTasks.subscribeAsync(new AsyncCallable() {
            @Override
            public Object compute() {
                return queryItems();
            }

            @Override
            public void onSuccess(Object data) {
                List<Object> items = (List<Object>) data;
                showItems(items);
            }

            @Override
            public void onError(Throwable error) {
                stateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
            }

            public void showItems(List<Object> items) {
                // Kept for delete-all even when the result is empty or null.
                selectedItems = items;
                if (items != null && items.size() > 0) {
                    stateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                    adapter.setData(items);
                } else {
                    stateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                    decorationBuilder.detachFrom(recyclerView);
                    decorationBuilder.setBackgroundRes(R.color.transparent);
                }
            }
        });
    }

    protected abstract List queryItems() ;

    /**
     * Every MENU key-down posted on the RxBus toggles edit mode; key-up events are ignored. The
     * subscription is released in onDestroy.
     */
    private void observeMenuKey() {
        keyEventSubscription = RxBus.getInstance().toObservable(KeyEvent.class).subscribe
                (new Action1<KeyEvent>() {
            @Override
            public void call(KeyEvent keyEvent) {
                if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_MENU && keyEvent.getAction() ==
                        KeyEvent.ACTION_DOWN) {
                    toggleEditMode();
                }
            }
        });
    }

    /**
     * Flips edit mode and swaps the delete-all button with the hint layout.
     */
    private void toggleEditMode() {
        editMode = !editMode;
        // Visibility comes from the button's current state rather than from editMode, so the two
        // stay in step only because initView starts with the button GONE and editMode false.
        int deleteVisible = deleteAllButton.getVisibility() == View.GONE ? View.VISIBLE : View
                .GONE;
        final int tipsVisible = deleteVisible == View.GONE ? View.VISIBLE : View.GONE;
        deleteAllButton.setVisibility(deleteVisible);
        tipsLayout.setVisibility(tipsVisible);
        // Rebinds every row after the mode change.
        adapter.notifyDataSetChanged();
        View view = getActivity().getCurrentFocus();
        // When the focused view is the list itself, the adapter's selection is cleared to -1.
        if (view != null && view.getId() == R.id.menu_recycler_view) {
            adapter.setSelectedPosition(-1);
        }
    }

    public boolean isEditMode() {
        return editMode;
    }

    /**
     * Cancels the dialog only if it is still showing, then refreshes the rows.
     */
    private void dismissDeleteDialog() {
        if (deleteDialog != null && deleteDialog.isShowing()) {
            deleteDialog.cancel();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public BaseListAdapter createAdapter() {
        return new ListPresenterImpl(this);
    }

    @Override
    public BaseListFragment.ListCallback createLoader() {
        return null;
    }

    @Override
    public void reload() {

    }

    /**
     * Views are looked up in the hosting activity rather than in this fragment's own view, so the
     * activity layout must contain tips_text, tips and btn_delete_all.
     */
    @Override
    public void initView(View view) {
        super.initView(view);
        tipsText = getActivity().findViewById(R.id.tips_text);
        tipsLayout = getActivity().findViewById(R.id.tips);
        deleteAllButton = getActivity().findViewById(R.id.btn_delete_all);
        deleteAllButton.setVisibility(View.GONE);
        deleteAllButton.setOnClickListener(this);
        tipsLayout.setVisibility(View.VISIBLE);
        // Five columns; every item takes one span, so each row holds five items.
        gridLayoutManager = new TvGridLayoutManagerScrolling(getContext(), 5);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                return 1;
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);
        adapter.setItemFocusListener(this);
        adapter.setOnItemClickListener(this);
        // Loading starts only after the grid and the adapter listeners are in place.
        loadData();
        observeMenuKey();
    }

    /**
     * In edit mode any click asks to delete that item. Otherwise the item's model type picks where
     * to navigate, and other types do nothing.
     */
    @Override
    public void onItemClick(View view, int position) {
        if (editMode) {
            confirmDelete(adapter.getItem(position));
        } else {
            Object item = adapter.getItem(position);
            if (item instanceof HistoryMd) {
                IntentNavigator.openHistoryVideo(getActivity(), (HistoryMd) item);
            } else if (item instanceof FavoriteMd) {
                IntentNavigator.openVideoDetailById(getActivity(), ((FavoriteMd) item).getAid());
            }else if (item instanceof LiveSecondChannelMd) {
                IntentNavigator.openLiveChannel(getActivity(), ((LiveSecondChannelMd) item).getChannelId());
            }
        }
    }

    public abstract int getListItemType();


    @Override
    public int getLayoutId() {
        return R.layout.fragment_favorite_recycler;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Draws a bordered background on items; loadData and deleteItems detach it and make it
        // transparent when the list is empty.
        decorationBuilder = new ItemDecorationBuilder(getActivity());
        statusHelper = decorationBuilder.build();
        decorationBuilder.setBackgroundRes(R.drawable.item_border_bg);
        decorationBuilder.attachTo(recyclerView);

    }

    @Override
    public void onClick(View view) {
        // Only the delete-all button is registered with this listener, so any click here offers to
        // delete the whole loaded list.
        confirmDelete(selectedItems);
    }

    /**
     * Shows an item's delete label only while that item is focused in edit mode; otherwise the
     * label is INVISIBLE, hidden but still taking its space.
     */
    @Override
    public void onItemFocus(View child, boolean hasFocus, int pos) {
        View textView = child.findViewById(R.id.delete_text);
        if (editMode && hasFocus) {
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Unsubscribes the load or delete task and the menu-key listener so neither outlives the
     * fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (!loadSubscription.isUnsubscribed()) {
            loadSubscription.unsubscribe();
        }
        if (!keyEventSubscription.isUnsubscribed()) {
            keyEventSubscription.unsubscribe();
        }
    }
}
