package com.quateto.seller.adapter.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.quateto.seller.R;
import com.quateto.seller.util.multilevel.treelist.Node;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 多级树列表适配器：每行按层级缩进，显示展开/收起图标（叶子节点没有）、勾选框和名称。点击一行展开或收起该节点。
 *
 * The nodes come as a flat, depth-first list and are linked here by id/pId. The check boxes set
 * "checked" on the caller's own Node objects, which the caller reads back; a check does not spread
 * to the children.
 */
public class SimpleTreeAdapter extends BaseAdapter {
	private Context mContext;
	private LayoutInflater mInflater;
	/** 全部节点（调用方的列表，深度优先顺序） */
	private List<Node> mAllNodes;
	/** 当前可见的节点 */
	private List<Node> mVisibleNodes = new ArrayList<Node>();
	/** 收起的节点显示的图标（点击展开） */
	private int iconExpand;
	/** 展开的节点显示的图标（点击收起） */
	private int iconNoExpand;

	/**
	 * @param tree               显示树的列表，行点击由本适配器处理
	 * @param nodes              深度优先顺序的节点
	 * @param defaultExpandLevel 层级小于该值的节点默认展开
	 * @param iconExpand         收起状态的图标
	 * @param iconNoExpand       展开状态的图标
	 */
	public SimpleTreeAdapter(ListView tree, Context context, List<Node> nodes, int defaultExpandLevel,
			int iconExpand, int iconNoExpand) {
		this.mContext = context;
		this.mInflater = LayoutInflater.from(context);
		this.mAllNodes = nodes;
		this.iconExpand = iconExpand;
		this.iconNoExpand = iconNoExpand;

		// 按 id/pId 建立父子关系；pId 找不到节点的是根节点
		Map<String, Node> nodeMap = new HashMap<String, Node>();
		for (Node node : nodes) {
			nodeMap.put(node.getId(), node);
		}
		for (Node node : nodes) {
			Node parent = nodeMap.get(node.getpId());
			if (parent != null) {
				node.setParent(parent);
				parent.getChildren().add(node);
			}
		}
		for (Node node : nodes) {
			if (node.getLevel() < defaultExpandLevel) {
				node.setExpand(true);
			}
		}
		filterVisibleNodes();

		tree.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				expandOrCollapse(position);
			}
		});
	}

	/**
	 * 展开或收起一个节点（收起时其子孙节点一并收起）
	 */
	private void expandOrCollapse(int position) {
		Node node = mVisibleNodes.get(position);
		if (!node.isLeaf()) {
			node.setExpand(!node.isExpand());
			filterVisibleNodes();
			notifyDataSetChanged();
		}
	}

	/**
	 * Keeps the nodes whose parent is expanded, in the original order, and sets their icons.
	 * Collapsing a node collapses all below it, so the direct parent decides.
	 */
	private void filterVisibleNodes() {
		mVisibleNodes.clear();
		for (Node node : mAllNodes) {
			if (node.isParentExpand()) {
				if (node.isLeaf()) {
					node.setIcon(-1);
				} else if (node.isExpand()) {
					node.setIcon(iconNoExpand);
				} else {
					node.setIcon(iconExpand);
				}
				mVisibleNodes.add(node);
			}
		}
	}

	@Override
	public int getCount() {
		return mVisibleNodes.size();
	}

	@Override
	public Object getItem(int position) {
		return mVisibleNodes.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.common_tree_item_, parent, false);
			holder.iv_left = (ImageView) convertView.findViewById(R.id.iv_left);
			holder.check_box = (CheckBox) convertView.findViewById(R.id.check_box);
			holder.tv_text = (TextView) convertView.findViewById(R.id.tv_text);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final Node node = mVisibleNodes.get(position);
		// 按层级缩进，每级 20dp
		int indent = (int) (node.getLevel() * 20 * mContext.getResources().getDisplayMetrics().density);
		convertView.setPadding(indent, 0, 0, 0);
		if (node.getIcon() == -1) {
			holder.iv_left.setVisibility(View.INVISIBLE);
		} else {
			holder.iv_left.setVisibility(View.VISIBLE);
			holder.iv_left.setImageResource(node.getIcon());
		}
		holder.tv_text.setText(node.getName());
		holder.check_box.setChecked(node.isChecked());
		// Set on every bind so the box writes to the node this recycled row shows now.
		final CheckBox checkBox = holder.check_box;
		checkBox.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				node.setChecked(checkBox.isChecked());
			}
		});
		return convertView;
	}

	private class ViewHolder {
		ImageView iv_left;
		CheckBox check_box;
		TextView tv_text;
	}
}
