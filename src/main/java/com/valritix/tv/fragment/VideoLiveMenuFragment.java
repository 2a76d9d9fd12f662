/*
 * Builds the live-playback side menu, a type column (position 0 favourite, 1 clarity, 2 picture
 * ratio) beside a detail column whose contents are rebuilt each time the type selection changes.
 * initView reads the stream list, current clarity, ratio and channel id from the arguments, wires
 * the listeners and starts on the favourite entry. Moving the selection in either column slides
 * that column so the chosen row stays in place. Left and right keys move focus between the
 * columns. Clicks report a favourite toggle, a chosen stream or a chosen ratio to the
 * VideoDetailListener.
 */
package com.valritix.tv.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.valritix.tv.R;
import com.valritix.tv.dao.LiveSecondChannelDao;
import com.valritix.tv.data.model.LiveStreamItemMd;
import com.valritix.tv.databinding.ItemVideoPlayMenuBinding;
import com.valritix.tv.databinding.LiveMenuBinding;
import com.valritix.tv.util.AppConstants;
import com.valritix.tv.widget.FocusHelper;
import com.valritix.tv.widget.VideoDetailListener;
import com.valritix.tv.widgetlib.widget.OnChooseKeyListener;
import com.valritix.tv.widgetlib.widget.TvChooseLinearLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class VideoLiveMenuFragment extends BaseFragment {
	@BindView(R.id.video_menu_detail_tips)
	View mDetailTips;
	@BindView(R.id.video_menu_type_tips)
	View mTypeTips;
	@BindView(R.id.video_menu_type)
	TvChooseLinearLayout mVideoMenuType;
	@BindView(R.id.video_menu_detail)
	TvChooseLinearLayout mVideoMenuDetail;
	@BindView(R.id.video_menu_detail_group)
	ViewGroup mVideoMenuDetailGroup;
	@BindView(R.id.menu_favorite)
	View mVideoFavorite;
	@BindView(R.id.menu_clarity)
	View mVideoClarity;
	@BindView(R.id.menu_ratio)
	View mVideoRatio;

	/**
	 * Streams passed in the arguments; the clarity list is rebuilt from this on every visit to
	 * position 1.
	 */
	private ArrayList<LiveStreamItemMd> streams;
	private String clarity;

	/**
	 * -1 is the default when the arguments carry no channel id.
	 */
	private int channelId = -1;
	/**
	 * Row of the stream whose rate equals clarity; it keeps its earlier value when no stream
	 * matches.
	 */
	private int clarityIndex = -1;
	/**
	 * -1 until the first selection arrives, so that selection is only recorded.
	 */
	private int typeSelectedPos = -1;
	private int detailSelectedPos = -1;
	/**
	 * Streams in the order they are shown; detail clicks at position 1 index into this list.
	 */
	private ArrayList detailItems;
	private LiveMenuBinding menuBinding;
	private int ratioIndex = 0;
	private int currentRatio;
	/**
	 * Parallel to ratioNameResIds: index i holds the value sent to onRatioSelected and the title
	 * shown for it.
	 */
	private static final int[] ratioValues = {0, 3, 4, 5};
	private static final int[] ratioNameResIds = {R.string.video_live_ratio_origin, R.string.video_live_ratio_fill,
			R.string.video_live_ratio_16_9, R.string.video_live_ratio_4_3};

	public static VideoLiveMenuFragment newInstance() {
		return new VideoLiveMenuFragment();
	}

	/**
	 * Moves a column by offset rows, where offset is the old position minus the new one. With a 60
	 * px row, a 10 px margin and Y at 200, going from row 0 to row 1 gives offset -1 and a target
	 * of 200 - 70 = 130.
	 */
	private void slideMenuItem(final View tv, int offset) {
		// The tag holds the target Y of a running slide; jump there before starting a new one
		Object tag = tv.getTag();
		if (tag != null) {
			tv.setY((int) tag);
		}
		// Row pitch is the height of the ratio entry plus the item bottom margin, so every row is
		// taken to be that tall.
		int offsetY = mVideoRatio.getHeight() + getResources().getDimensionPixelOffset(R.dimen.item_video_play_menu_margin_bottom);
		int currentY = (int) tv.getY();
		offsetY = currentY + offsetY * offset;
		final Integer targetY = offsetY;
		tv.setTag(targetY);
		ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(tv, "Y", currentY, offsetY);
		objectAnimator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				if (targetY.equals(tv.getTag())) { // a later slide's target stays
					tv.setTag(null);
				}
			}
		});
		objectAnimator.setInterpolator(new DecelerateInterpolator());
		objectAnimator.setDuration(150).start();
	}

	/**
	 * Only a list whose first element is a LiveStreamItemMd is shown; for null, empty or other
	 * lists the detail column stays empty but visible.
	 */
	private void populateDetailMenu(ArrayList list) {
		mVideoMenuDetailGroup.setVisibility(View.VISIBLE);
		mVideoMenuDetail.removeAllViews();
		detailItems.clear();
		if (list != null && list.size() > 0 && list.get(0) instanceof LiveStreamItemMd) {
			HashMap<String, LiveStreamItemMd> streamMap = new HashMap<>();
			for (int index = 0; index < list.size(); index++) {
				LiveStreamItemMd stream = (LiveStreamItemMd) list.get(index);
				// Keyed by rate, so a later stream with the same rate replaces an earlier one.
				streamMap.put(stream.getRate(), stream);
			}

			// Walking clarityBitrates rather than the input fixes the display order and drops
			// streams whose rate is not in that array.
			for (int i = 0; i < AppConstants.clarityBitrates.length; i++) {
				LiveStreamItemMd stream;
				stream = streamMap.get(AppConstants.clarityBitrates[i]);
				if (stream != null) {
					detailItems.add(stream);
					if (stream.getRate().equals(clarity)) {
						clarityIndex = detailItems.size() - 1;
					}
					// Each row is inflated without attaching and then added with an explicit
					// bottom margin, matching the pitch slideMenuItem uses.
					ItemVideoPlayMenuBinding itemVideoPlayMenuBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.item_video_play_menu, mVideoMenuDetail, false);
					itemVideoPlayMenuBinding.setTitle(getString(AppConstants.clarityTitleByBitrate.get(stream.getRate())));
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemVideoPlayMenuBinding.getRoot().getLayoutParams());
					params.bottomMargin = getResources().getDimensionPixelOffset(R.dimen.item_video_play_menu_margin_bottom);
					mVideoMenuDetail.addView(itemVideoPlayMenuBinding.getRoot(), params);
				}
			}
		}
	}

	private void selectFavoriteOption() {
		hideDetailGroup();
		updateFavoriteText();
	}

	/**
	 * The text offers to add the favourite when the DAO has no record for channelId and offers
	 * removal when it does.
	 */
	private void updateFavoriteText() {
		if (LiveSecondChannelDao.getInstance().findById(channelId) == null) {
			menuBinding.setSelectedValue(getString(R.string.video_live_favorite));
		} else {
			menuBinding.setSelectedValue(getString(R.string.video_live_un_favorite));
		}
		// Applies the binding now instead of on the next frame, so the label is current right
		// after a toggle.
		menuBinding.executePendingBindings();
	}

	private void showClarityMenu() {
		populateDetailMenu(streams);
		// Selection and focus wait until the detail column's animation ends; focus then goes back
		// to the type column, so only the highlight moves.
		FocusHelper.doOnAnimationEnd(mVideoMenuDetail, new FocusHelper.AnimationEndListener() {
			@Override
			public void onAnimationEnd() {
				mVideoMenuDetail.selectPosition(clarityIndex);
				focusTypeMenu();
			}
		});
	}

	private void showRatioMenu() {
		populateRatioMenu();
		FocusHelper.doOnAnimationEnd(mVideoMenuDetail, new FocusHelper.AnimationEndListener() {
			@Override
			public void onAnimationEnd() {
				mVideoMenuDetail.selectPosition(ratioIndex);
				focusTypeMenu();
			}
		});
	}

	/**
	 * The enabled state of the two tip views shows which column holds focus.
	 */
	private void focusTypeMenu() {
		mDetailTips.setEnabled(false);
		mTypeTips.setEnabled(true);
		mVideoMenuType.requestSelectedFocus();
	}

	private void focusDetailMenu() {
		mDetailTips.setEnabled(true);
		mTypeTips.setEnabled(false);
		mVideoMenuDetail.requestSelectedFocus();
	}

	private void hideDetailGroup() {
		mVideoMenuDetailGroup.setVisibility(View.INVISIBLE);
	}

	/**
	 * ratioIndex keeps its previous value, 0 at first, when currentRatio matches none of
	 * ratioValues.
	 */
	private void populateRatioMenu() {
		mVideoMenuDetailGroup.setVisibility(View.VISIBLE);
		mVideoMenuDetail.removeAllViews();

		for (int i = 0; i < ratioValues.length; i++) {
			if (ratioValues[i] == currentRatio) {
				ratioIndex = i;
			}

			ItemVideoPlayMenuBinding itemVideoPlayMenuBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.item_video_play_menu, mVideoMenuDetail, false);
			itemVideoPlayMenuBinding.setTitle(getString(ratioNameResIds[i]));
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemVideoPlayMenuBinding.getRoot().getLayoutParams());
			params.bottomMargin = getResources().getDimensionPixelOffset(R.dimen.item_video_play_menu_margin_bottom);
			mVideoMenuDetail.addView(itemVideoPlayMenuBinding.getRoot(), params);
		}
	}

	TvChooseLinearLayout.OnItemClickListener typeItemClickListener = new TvChooseLinearLayout.OnItemClickListener() {
		@Override
		public void onItemClick(View view, int position) {
			// Only the favourite entry reacts to clicks here. The label is refreshed after the
			// callback so it shows the DAO state the listener leaves behind.
			if (position == 0) {
				if (menuListener != null) {
					VideoLiveMenuFragment.this.menuListener.onFavoriteClick();
					updateFavoriteText();
				}
			}
		}
	};

	TvChooseLinearLayout.OnItemClickListener detailItemClickListener = new TvChooseLinearLayout.OnItemClickListener() {
		@Override
		public void onItemClick(View view, int position) {
			// At position 0 the detail group is hidden, so a detail click does nothing.
			if (mVideoMenuType.getSelectPos() == 0) {

			} else if (mVideoMenuType.getSelectPos() == 1) {
				LiveStreamItemMd streamItem = (LiveStreamItemMd) detailItems.get(position);
				if (menuListener != null) {
					menuListener.onStreamSelected(streamItem);
				}
			} else {
				int ratio = ratioValues[position];
				if (menuListener != null) {
					menuListener.onRatioSelected(ratio);
				}
			}
		}
	};

	TvChooseLinearLayout.OnItemSelectedListener typeItemSelectedListener = new TvChooseLinearLayout.OnItemSelectedListener() {

		@Override
		public void onItemSelected(View view, int position) {
			// The first selection, from initView, neither builds the detail column nor slides; any
			// later change rebuilds the detail for the new entry and slides the type column.
			if (typeSelectedPos != position) {
				if (typeSelectedPos != -1) {
					if (position == 0) {
						selectFavoriteOption();
					} else if (position == 1) {
						showClarityMenu();
					} else {
						showRatioMenu();
					}
					slideMenuItem(mVideoMenuType, typeSelectedPos - position);
				}
			}

			typeSelectedPos = position;
		}
	};

	TvChooseLinearLayout.OnItemSelectedListener detailItemSelectedListener = new TvChooseLinearLayout.OnItemSelectedListener() {
		@Override
		public void onItemSelected(View view, int position) {
			// detailSelectedPos is kept across rebuilds of the detail column, so the slide is
			// measured from the last row chosen in any list.
			if (detailSelectedPos != position && detailSelectedPos != -1) {
				slideMenuItem(mVideoMenuDetail, detailSelectedPos - position);
			}
			detailSelectedPos = position;
		}
	};

	OnChooseKeyListener typeKeyListener = new OnChooseKeyListener() {
		@Override
		public boolean onLeftKey(View selectedView) {
			return true;
		}

		@Override
		public boolean onRightKey(View selectedView) {
			focusDetailMenu();
			return true;
		}

		@Override
		public boolean onUpKey(View selectedView) {
			return false;
		}

		@Override
		public boolean onDownKey(View selectedView) {
			return false;
		}

		@Override
		public View getDefaultFocusView() {
			return null;
		}
	};

	OnChooseKeyListener detailKeyListener = new OnChooseKeyListener() {
		@Override
		public boolean onLeftKey(View selectedView) {
			focusTypeMenu();
			return true;
		}

		@Override
		public boolean onRightKey(View selectedView) {
			return true;
		}

		@Override
		public boolean onUpKey(View selectedView) {
			return false;
		}

		@Override
		public boolean onDownKey(View selectedView) {
			return false;
		}

		@Override
		public View getDefaultFocusView() {
			return null;
		}
	};

	@Override
	public void initView(View rootView) {
		// The cast matches the layout from getLayoutId, which is bound because usesDataBinding
		// returns true.
		menuBinding = (LiveMenuBinding) getBinding();
		Serializable streamsArray = getArguments().getSerializable("video_live_streams");
		streams = (ArrayList) streamsArray;
		clarity = getArguments().getString("video_clarity");
		currentRatio = getArguments().getInt("video_live_ratio");
		channelId = getArguments().getInt("video_live_channel_id", -1);
		mVideoMenuType.setOnItemSelectedListener(typeItemSelectedListener);
		mVideoMenuType.setOnChooseKeyListenerListener(typeKeyListener);
		mVideoMenuType.selectPosition(0);
		mVideoMenuType.setOnItemClickListener(typeItemClickListener);
		mVideoMenuDetail.setOnItemSelectedListener(detailItemSelectedListener);
		mVideoMenuDetail.setOnChooseKeyListenerListener(detailKeyListener);
		mVideoMenuDetail.setOnItemClickListener(detailItemClickListener);
		// Created here, before any type change can call populateDetailMenu and clear it.
		detailItems = new ArrayList();
		// Called directly because the first type selection only records its position.
		selectFavoriteOption();
	}

	private VideoDetailListener menuListener;

	/**
	 * Each callback checks for null, so with no listener set, clicks change nothing outside this
	 * fragment.
	 */
	public void setMenuListener(VideoDetailListener videoDetailListener) {
		this.menuListener = videoDetailListener;
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_live_menu;
	}

	@Override
	public boolean usesDataBinding() {
		return true;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
}
