/*
 * Shows a horizontal row of videos related to the one passed in the fragment arguments, and opens
 * the detail page of whichever item is clicked. BaseListFragment drives loading through the
 * ListCallback from createLoader. RelationDataLoader.loadData requests relations for the current
 * video, RelationParser turns the response into a list, and onRequestSuccess puts that list into
 * the adapter. loadData reads detailInfo, which initView sets, so initView has to run before the
 * first load. chooseKeyListener decides how D-pad keys behave on the row and where default focus
 * goes.
 */
package com.valritix.tv.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.valritix.tv.R;
import com.valritix.tv.adapter.BaseListAdapter;
import com.valritix.tv.adapter.PagedListLoader.RequestMode;
import com.valritix.tv.adapter.PagedListLoader.ResultCallback;
import com.valritix.tv.adapter.RelationAdapter;
import com.valritix.tv.api.ApiCallbacks.BaseParser;
import com.valritix.tv.api.CallbackRegistry;
import com.valritix.tv.data.BaseData;
import com.valritix.tv.data.RelationData;
import com.valritix.tv.data.model.DetailVideoInfoMd;
import com.valritix.tv.data.model.RelationItemMd;
import com.valritix.tv.util.IntentNavigator;
import com.valritix.tv.widgetlib.widget.ChooseKeyHelper;
import com.valritix.tv.widgetlib.widget.ItemDecorationBuilder;
import com.valritix.tv.widgetlib.widget.OnChooseKeyListener;
import com.valritix.tv.widgetlib.widget.TvRecyclerView;

import java.util.ArrayList;

public class VideoRelationFragment extends BaseListFragment implements
    BaseListAdapter.OnItemClickListener {

  private DetailVideoInfoMd detailInfo;
  private TvRecyclerView relationRecyclerView;

  @Override
  public BaseListAdapter createAdapter() {
    return new RelationAdapter();
  }

  @Override
  public void initView(View view) {
    super.initView(view);

    // The cast relies on the base fragment's recyclerView being a TvRecyclerView, whose
    // setOnChooseKeyListenerListener is used below.
    relationRecyclerView = (TvRecyclerView) recyclerView;
    // Requires the arguments bundle to hold a serializable DetailVideoInfoMd under this key;
    // loadData dereferences it without a null check.
    detailInfo = (DetailVideoInfoMd) getArguments().getSerializable("video_detail_data");

    LinearLayoutManager manager = new LinearLayoutManager(getActivity());
    // Horizontal orientation lays the related items out as a single row.
    manager.setOrientation(LinearLayoutManager.HORIZONTAL);
    relationRecyclerView.setLayoutManager(manager);

    // Clicks are routed back to onItemClick in this fragment.
    adapter.setOnItemClickListener(this);
    relationRecyclerView.setOnChooseKeyListenerListener(chooseKeyListener);
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_video_detail_relation;
  }

  @Override
  public ListCallback createLoader() {
    return new RelationDataLoader();
  }

  @Override
  public void onItemClick(View view, int position) {
    // position indexes the adapter's current data, which onRequestSuccess fills with the list
    // built by RelationParser, so each item is cast to RelationItemMd.
    RelationItemMd relationItem = (RelationItemMd) adapter.getItem(position);
    IntentNavigator.openVideoDetailById(getActivity(), relationItem.getAid());
  }

  public class RelationDataLoader extends ListCallback {

    @Override
    protected void onRequestSuccess(RequestMode mode, ArrayList list) {
      super.onRequestSuccess(mode, list);
      // REFRESH replaces the adapter's contents, while LOAD_MORE appends; a null or empty
      // LOAD_MORE page leaves the list unchanged.
      if (mode == RequestMode.REFRESH) {
        if (adapter != null) {
          adapter.setData(list);
        }
      } else if (mode == RequestMode.LOAD_MORE) {
        if (list != null && list.size() > 0) {
          adapter.addItems(list);
        }
      }
    }

    @Override
    public void loadData(ResultCallback callback) {
      // The request is keyed by the current video's src, category and aid, and the parser is built
      // around the loader's callback.
      CallbackRegistry.getRelation(detailInfo.getSrc(), detailInfo.getCategory(),
          detailInfo.getAid(), new RelationParser(callback));
    }
  }

  protected class RelationParser extends BaseParser {

    public RelationParser(ResultCallback callback) {
      super(callback);
    }

    @Override
    protected ArrayList parseData(BaseData data) {
      return extractList((RelationData) data);
    }

    protected ArrayList extractList(RelationData data) {
      // Null data or a null relation list becomes an empty list, so parseData never returns null.
      return (data != null && data.getRelationList() != null) ?
          data.getRelationList() : new ArrayList();
    }
  }

  private ChooseKeyHelper chooseKeyHelper;
  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // The decoration draws item_border_bg around items and is attached once the activity has been
    // created.
    ItemDecorationBuilder itemDecorationBuilder = new ItemDecorationBuilder(getActivity());
    chooseKeyHelper = itemDecorationBuilder.build();
    itemDecorationBuilder.setBackgroundRes(R.drawable.item_border_bg);
    itemDecorationBuilder.attachTo(recyclerView);
  }

  OnChooseKeyListener chooseKeyListener = new OnChooseKeyListener() {
    // Focus moves to the selected button of the enclosing detail page
    @Override
    public View getDefaultFocusView() {
      // Default focus goes to the selected view of the enclosing VideoDetailFragment's button row,
      // or null when no such fragment is found.
      VideoDetailFragment videoDetailFragment = findFragment(VideoDetailFragment.class);
      if (videoDetailFragment != null) {
          return videoDetailFragment.mBtnParent.getSelectView();
      }
      return null;
    }

    @Override
    public boolean onLeftKey(View view) {
        // Left, right and down return true for every view; up is the only key that returns false.
        return true;
    }

    @Override
    public boolean onRightKey(View view) {
        return true;
    }

    @Override
    public boolean onUpKey(View view) {
        return false;
    }

    @Override
    public boolean onDownKey(View view) {
        return true;
    }
  };

}
