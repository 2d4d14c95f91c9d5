/*
 * Lays out one tree row: an inflated container whose tagged parts are an indent view, an
 * open/close toggle and a frame holding the node's own content view. initView builds the container
 * once and swaps in a new content holder from the fabric when the row's node id changes.
 * refreshView_UiThread then sizes the indent by depth and sets the toggle's state and visibility.
 * getView calls the two in that order, and the toggle opens or closes the node at this holder's
 * current visible position.
 */
package lib.unat.gui.viewadapters.treemodel;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import lib.unat.gui.AHolder;
import lib.unat.treemodel.TreeViewModel;

public class TreeNodeContainerHolder_basic extends ATreeNodeContainerHolder {

	FrameLayout itemLoContainer;
	View itemView;

	public String elementId;

	TextView simpleSpinner;
	ToggleButton treeNodeButton;

	AHolder elementHolder;

	int r_layout_ResID_listItemElemContainer;

	public TreeNodeContainerHolder_basic(Context _cont
			, ViewGroup _rootListView
			, AHolderFabric_4TreeModelListViewAdapter _parentFabric
			, TreeViewModel _treeModel
			, int _visiblePositionInTree
			, int _r_layout_ResID_listItemElemContainer
	) {
		super(_cont, _rootListView, _parentFabric, _treeModel, _visiblePositionInTree);
		r_layout_ResID_listItemElemContainer = _r_layout_ResID_listItemElemContainer;

	}

	@Override
	int setElementView(AHolder _elHolder) {
		return 0;
	}

	/** Inflates the container layout and looks up its parts by tag. */
	protected View initContainerView() throws Exception {

		thsView = loInflater.inflate( r_layout_ResID_listItemElemContainer, parentView, false);
		if( thsView == null ){
			throw new Exception("TreeElementHolder4ListView::reFillContainerView()[0085] Error due Tree Element Container creating : no conteiner view found for tree element container ( R.layout.list_item_tree_elem_container )");
		}

		simpleSpinner = (TextView ) thsView.findViewWithTag("textView_SimpleSpinner");
		treeNodeButton = (ToggleButton) thsView.findViewWithTag("open_close_treeNodeButton");
		itemLoContainer = (FrameLayout) thsView.findViewWithTag("treeElementContainer");

		// All three parts are found by tag, not id, so the layout must tag them with exactly these
		// strings; if any is missing, this throws.
		if( simpleSpinner == null || treeNodeButton == null || itemLoContainer == null  ){
			throw new Exception("TreeElementHolder4ListView::reFillContainerView()[0094] Error due Tree Element Container creating : container view found, but not all nessessary elements found ( R.id.textView_SimpleSpinner || R.id.open_close_treeNodeButton || R.id.treeElementContainer )");
		}

		return thsView;
	}

	public TreeNodeContainerHolder_basic initView() throws Exception {

		if( thsView == null ){
			initContainerView();
		}

		if( simpleSpinner != null){

			int taskLevel = cTreeNodeContainer.deepLevel;

			// The indent is pixIn10dp times two per depth level, rounded down: at depth 3 with
			// pixIn10dp of 15 it is floor(90.0) = 90 px wide, with a fixed height of 10.
			int pxWidth = (int) Math.floor( pixIn10dp * taskLevel * 2.0F );

			simpleSpinner.setLayoutParams(new LinearLayout.LayoutParams(pxWidth,10));

			if( cTreeNodeContainer.childrensCount > 0 ){
				treeNodeButton.setEnabled( true );
				treeNodeButton.setChecked( cTreeNodeContainer.isOpen );
			} else {
				treeNodeButton.setEnabled( false );
			}
		}

		// Button States management
		treeNodeButton.setOnClickListener( new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(cTreeNodeContainer.isOpen) {
					treeModel.closeNode_byVisiblePos( viewPositionInTreeModel );
					treeNodeButton.setChecked( false );
				} else {
					treeModel.openNode_byVisiblePos( viewPositionInTreeModel );
					treeNodeButton.setChecked( true );
				}
			}
		});

		// Ids are compared with !=, so the content holder is rebuilt unless the stored id is the
		// same object as the node's id. The old content view is removed first so the frame holds
		// only the new child.
		if( elementId != cTreeNodeContainer.id ){
			elementId = cTreeNodeContainer.id;
			itemLoContainer.removeAllViews();

			elementHolder = thisTreeModelHolderFabric.getTreeElementHolder( cont, itemLoContainer, cTreeNodeContainer );
			//элемент всегда всетавляется когда вносится изменение в разметку
			itemView = elementHolder.getView();
			itemLoContainer.addView(itemView);
		}

		return this;
	}

	@Override
	public View getView() throws Exception {

		initView();
		refreshView_UiThread();

		return thsView;
	}

	@Override
	public void refreshView_UiThread() throws Exception {

		if( thsView == null ){
			initContainerView();
		}

		if( simpleSpinner != null){

			int taskLevel = cTreeNodeContainer.deepLevel;

			int pxWidth = (int) Math.floor( pixIn10dp * taskLevel * 2.0F );

			simpleSpinner.setLayoutParams(new LinearLayout.LayoutParams(pxWidth,10));

			if( cTreeNodeContainer.childrensCount > 0 ){
				treeNodeButton.setEnabled( true );
				treeNodeButton.setChecked( cTreeNodeContainer.isOpen );
				treeNodeButton.setVisibility( View.VISIBLE );
			} else {
				treeNodeButton.setEnabled( false );
				// A childless node keeps its toggle unless the adapter asked to hide such toggles
				// and the node itself does not opt out; only the branch above sets it VISIBLE
				// again.
				if( toHideNodeButtonIfNoChildren && !cTreeNodeContainer.notToHideNodeButtonIfNoChildren ) {
					treeNodeButton.setVisibility( View.GONE );
				}
			}
		}

		// Expects initView to have set elementHolder, which getView ensures by calling it first.
		elementHolder.refreshView_UiThread();
	}

}
