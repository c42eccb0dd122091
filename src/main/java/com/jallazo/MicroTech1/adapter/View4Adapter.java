/*
 * Binds a list of LianluodanEntity items to `view4_item` rows, reusing inflated rows through a
 * holder kept in each row's tag. The constructor reads the current UserInfo once from
 * `DataHandle`. `getView` then picks a status icon and a publisher line by comparing the viewer's
 * platform and role with the item's platform, role, deal and review codes. For a platform "2"
 * viewer it also checks the relation flag in `MySharedPreferences`. Finally it colours the row's
 * text by the item's read flag.
 */
package com.jallazo.MicroTech1.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jallazo.MicroTech1.R;
import com.jallazo.MicroTech1.entity.LianluodanEntity;
import com.jallazo.MicroTech1.entity.UserInfo;
import com.jallazo.MicroTech1.logic.DataHandle;
import com.jallazo.MicroTech1.util.DataUtil;
import com.jallazo.MicroTech1.util.MySharedPreferences;
import com.jallazo.MicroTech1.util.StringUtil;

import java.util.List;

public class View4Adapter extends BaseAdapter {
	private List<LianluodanEntity> list;
	private Context context;
	private UserInfo userInfo;
	/**
	 * Holds the item being bound; every `getView` call overwrites it, so it only has meaning
	 * inside one call.
	 */
	private LianluodanEntity info;

	public View4Adapter(Context context, List<LianluodanEntity> list) {
		this.context = context;
		this.list = list;
		// Read once here, so later changes to the logged-in user's platform, role or review level
		// are not seen by rows bound afterwards.
		userInfo = DataHandle.getIns().getUserInfo();
	}

	public int getCount() {
		// A null list counts as zero rows, so the list shows empty instead of failing.
		return list == null ? 0 : list.size();
	}

	public Object getItem(int position) {
		// Returns null and `getItemId` returns 0 for every position, so callers must look up
		// entries in the list they passed in.
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View4Holder vh = null;
		// Inflation and `findViewById` happen only for new rows; a recycled row brings its cached
		// holder back through `getTag`.
		if (convertView == null) {
			vh = new View4Holder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.view4_item, null);
			vh.orderId = (TextView) convertView.findViewById(R.id.txtId);
			vh.type = (TextView) convertView.findViewById(R.id.txt1);
			vh.time = (TextView) convertView.findViewById(R.id.txt2);
			vh.name = (TextView) convertView.findViewById(R.id.txt3);
			vh.state = (ImageView) convertView.findViewById(R.id.img);
			convertView.setTag(vh);
		} else {
			vh = (View4Holder) convertView.getTag();
		}
		
		info = list.get(position);
		vh.orderId.setText("订单号：" + info.getId());
		vh.type
				.setText("类型：" + DataUtil.getLianluoTypeNameById(info.getTypeId()));
		// A non-empty deal time is shown with the update label; otherwise the row falls back to
		// the creation time with the add label.
		if (!StringUtil.isStringEmpty(info.getDealTime())) {
			vh.time.setText("更新时间：" + info.getDealTime());
		} else
			vh.time.setText("添加时间：" + info.getCreateTime());
		// A platform "1" viewer always sees the publishing unit's short name.
		if (userInfo.getPlatform().equals("1")) {
			vh.name.setVisibility(View.VISIBLE);
			vh.name.setText("发布单位：" + info.getShortName());

			// 角色为0时不设置状态图标
			if (userInfo.getRole().equals("0")) {

			}
			else if (userInfo.getRole().equals("1")) {
				// 待当前用户审核的单子不显示状态图标
				if ((info.getPlatform().equals("2")
						&& info.getRole().equals("1")
						&& info.getDeal().equals("1") && info.getReview()
						.equals("0"))
						|| (info.getPlatform().equals("1")
								&& info.getRole().equals("1")
								&& info.getDeal().equals("1") 
								&& Integer.valueOf(userInfo.getReview()) > 
								Integer.valueOf(info.getReview()))) {
					// The icon is cleared when the item waits on this user. One case is platform
					// "2", role "1", deal "1" and review "0". The other is platform "1", role "1",
					// deal "1" with the user's numeric review above the item's, e.g. user "2" >
					// item "1". Both review strings must parse as integers here.
					vh.state.setImageBitmap(null);
				} else {
					// Deal "0" gives the unsure icon for item role "0", otherwise a refuse icon
					// for review level 3, 2 or 1.
					if (info.getDeal().equals("0")) { // 处理状态0
						if (info.getRole().equals("0"))
							vh.state.setImageResource(R.drawable.order_unsure);
						else if (info.getReview().equals("3"))
							vh.state.setImageResource(R.drawable.j_refuse_3);
						else if (info.getReview().equals("2"))
							vh.state.setImageResource(R.drawable.j_refuse_2);
						else if (info.getReview().equals("1"))
							vh.state.setImageResource(R.drawable.j_refuse_1);
					} else {
						// Any deal other than "0" mirrors the branch above with the sure and pass
						// icons.
						if (info.getRole().equals("0"))
							vh.state.setImageResource(R.drawable.order_sure);
						else if (info.getReview().equals("3"))
							vh.state.setImageResource(R.drawable.j_pass_3);
						else if (info.getReview().equals("2"))
							vh.state.setImageResource(R.drawable.j_pass_2);
						else if (info.getReview().equals("1"))
							vh.state.setImageResource(R.drawable.j_pass_1);
					}
				}
			}
		}
		else if (userInfo.getPlatform().equals("2")) {
			// The relation flag is read for every row, so toggling it changes rows as they are
			// next bound.
			if (MySharedPreferences.getRelationLianluo()) {// 关系模式
				vh.name.setVisibility(View.VISIBLE);
				// 自己发布的不显示发布人
				if (info.getUserId().equals(userInfo.getId()))
					vh.name.setVisibility(View.GONE);
				else {
					vh.name.setVisibility(View.VISIBLE);
					// The publisher's display name is resolved from the item's userId through the
					// relation lookup in `DataUtil`.
					vh.name
							.setText("发布人："
									+ DataUtil
											.getStaffNameFromRelation_lianluoByUserId(info
													.getUserId()));
				}

				// For handled items, platform "1" items with role "1" show the pass icon for their
				// review level, falling back to the sure icon. Role "0" shows sure, and platform
				// "2" shows the feedback pass icon.
				if (info.getDeal().equals("1")) {// 已处理
					if (info.getPlatform().equals("1")
							&& info.getRole().equals("1")) {
						if (info.getReview().equals("3"))
							vh.state.setImageResource(R.drawable.j_pass_3);
						else if (info.getReview().equals("2"))
							vh.state.setImageResource(R.drawable.j_pass_2);
						else if (info.getReview().equals("1"))
							vh.state.setImageResource(R.drawable.j_pass_1);
						else
							vh.state.setImageResource(R.drawable.order_sure);
					} else if (info.getPlatform().equals("1")
							&& info.getRole().equals("0")) {
						vh.state.setImageResource(R.drawable.order_sure);
						
					} else if (info.getPlatform().equals("2")) {
						vh.state.setImageResource(R.drawable.feedback_pass);
					}
				} else if (info.getDeal().equals("0")) {// 待处理
					// Pending items follow the same layout with the refuse, unsure and feedback
					// no-pass icons. Any platform other than "1" takes the final else.
					if (info.getPlatform().equals("1")
							&& info.getRole().equals("1")) {
						if (info.getReview().equals("3"))
							vh.state.setImageResource(R.drawable.j_refuse_3);
						else if (info.getReview().equals("2"))
							vh.state.setImageResource(R.drawable.j_refuse_2);
						else if (info.getReview().equals("1"))
							vh.state.setImageResource(R.drawable.j_refuse_1);
						else
							vh.state.setImageResource(R.drawable.order_unsure);
					} else if (info.getPlatform().equals("1")
							&& info.getRole().equals("0")) {
						vh.state.setImageResource(R.drawable.order_unsure);
					} else
						vh.state.setImageResource(R.drawable.feedback_nopass);
				} else if (info.getDeal().equals("-1")) {
					// Deal "-1" shows no status icon.
					vh.state.setImageBitmap(null);
				}

			} else {// 非关系模式
				// Outside relation mode the publisher is hidden. The icon depends only on item
				// platform, deal and review, for example platform "1", deal "1", review "2" gives
				// `j_pass_2`.
				vh.name.setVisibility(View.GONE);
				if (info.getDeal().equals("1")) {
					if (info.getPlatform().equals("1")) {
						if (info.getReview().equals("1"))
							vh.state.setImageResource(R.drawable.j_pass_1);
						else if (info.getReview().equals("2"))
							vh.state.setImageResource(R.drawable.j_pass_2);
						else if (info.getReview().equals("3"))
							vh.state.setImageResource(R.drawable.j_pass_3);
						else
							vh.state.setImageResource(R.drawable.order_sure);
					} else
						vh.state.setImageResource(R.drawable.feedback_pass);
				} else if (info.getDeal().equals("0")) {
					if (info.getPlatform().equals("1")) {
						if (info.getReview().equals("1"))
							vh.state.setImageResource(R.drawable.j_refuse_1);
						else if (info.getReview().equals("2"))
							vh.state.setImageResource(R.drawable.j_refuse_2);
						else if (info.getReview().equals("3"))
							vh.state.setImageResource(R.drawable.j_refuse_3);
						else
							vh.state.setImageResource(R.drawable.order_unsure);
					} else
						vh.state.setImageResource(R.drawable.feedback_nopass);
				} else if (info.getDeal().equals("-1")) {
					vh.state.setImageBitmap(null);
				}
			}
		} else {
			// Viewers on any platform other than "1" or "2" get no status icon.
			vh.state.setImageBitmap(null);
		}
		// 已读与未读用不同颜色显示
		if (info.getIsRead().equals("1")) {
			// Only `isRead` equal to "1" counts as read; any other value gives the green unread
			// colours.
			vh.orderId.setTextColor(context.getResources().getColor(
					R.color.black));
			vh.type.setTextColor(context.getResources().getColor(R.color.gray_6));
			vh.name.setTextColor(context.getResources().getColor(R.color.gray_6));
			vh.time.setTextColor(context.getResources().getColor(R.color.gray_6));
		} else {
			vh.orderId.setTextColor(context.getResources().getColor(
					R.color.green));
			vh.type.setTextColor(context.getResources().getColor(R.color.green));
			vh.name.setTextColor(context.getResources().getColor(R.color.green));
			vh.time.setTextColor(context.getResources().getColor(R.color.green));
		}

		return convertView;
	}
	
	/**
	 * Caches the row's child views so recycled rows skip `findViewById`.
	 */
	static class View4Holder {
		private TextView orderId;
		private TextView type;// 类型
		private TextView name;
		private TextView time;// 时间
		private ImageView state;// 状态
	}
}
