/*
 * Robolectric test of the tree list adapter. A fixed tree provider from another test supplies the
 * nodes, and a caller's holder shows each node's title inside the element frame of the container
 * layout. Toggling a node's button opens or closes its children in the flat list. The adapter is
 * attached to a ListView shown in an activity, and refreshData is called before any counts or rows
 * are read.
 */
package lib.unat.gui.viewadapters.treemodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import lib.unat.R;
import lib.unat.gui.AHolder;
import lib.unat.treemodel.BaseTreeNodeContainer;
import lib.unat.treemodel.TreeViewModelTest;

@RunWith(RobolectricTestRunner.class)
public class TreeModelListViewAdapter_generalTest {

    /** A caller's holder of one tree element: its title in a text view. */
    static class TitleHolder extends AHolder {
        final BaseTreeNodeContainer node;
        TitleHolder(Context _cont, ViewGroup _parent, BaseTreeNodeContainer _node) { super(_cont, _parent); node = _node; }
        /**
         * The TextView is created lazily on the first request and the same view is returned
         * afterwards; refreshView_UiThread then fills it with the node title.
         */
        @Override public View getView() { if (thsView == null) thsView = new TextView(cont); return thsView; }
        @Override public void refreshView_UiThread() { ((TextView) thsView).setText(node.title); }
    }

    static String rowTitle(View _row) {
        // The adapter wraps each holder view in a row layout; the holder's own view is the first
        // child of the frame tagged treeElementContainer.
        return ((TextView) ((FrameLayout) _row.findViewWithTag("treeElementContainer")).getChildAt(0)).getText().toString();
    }

    @Test
    public void showsTreeRowsAndOpensNodesFromTheirButtons() {
        Activity act = Robolectric.buildActivity(Activity.class).setup().get();
        TreeModelListViewAdapter_general adapter = new TreeModelListViewAdapter_general(act, new TreeViewModelTest.FixedTreeProvider(),
                new AHolderFabric_4TreeModelListViewAdapter(R.layout.list_item_tree_elem_container) {
                    @Override public AHolder getTreeElementHolder(Context _cont, ViewGroup _parent, BaseTreeNodeContainer _node) {
                        return new TitleHolder(_cont, _parent, _node);
                    }
                });
        // With this set, a node without children has its open/close button set to GONE, as the
        // second top-level node shows below.
        adapter.setHideNodeButtonIfNoChildren(true);
        ListView list = new ListView(act);
        list.setAdapter(adapter);
        act.setContentView(list);
        adapter.refreshData();
        // Two top-level nodes, before any node is opened.
        assertEquals(2, adapter.getCount());
        View first = adapter.getView(0, null, list);
        assertEquals("узел 1", rowTitle(first));
        assertEquals("узел 2", rowTitle(adapter.getView(1, null, list)));
        assertEquals(View.GONE, adapter.getView(1, null, list).findViewWithTag("open_close_treeNodeButton").getVisibility());

        ToggleButton open = (ToggleButton) first.findViewWithTag("open_close_treeNodeButton");
        assertTrue(open.isEnabled());
        // Opening node 1 inserts its two children right after it. The count goes from 2 to 4, and
        // the rows become node 1, node 11, node 12, node 2.
        open.performClick();
        assertTrue(open.isChecked());
        assertEquals(4, adapter.getCount());
        View child = adapter.getView(1, null, list);
        assertEquals("узел 11", rowTitle(child));
        assertTrue(child.findViewWithTag("textView_SimpleSpinner").getLayoutParams().width > 0);
        // Reusing the first row's view for position 2 must rebind it to node 12.
        assertEquals("узел 12", rowTitle(adapter.getView(2, first, list)));

        // Clicking the button on a freshly fetched row 0 closes node 1 again and removes its two
        // children from the list.
        adapter.getView(0, null, list).findViewWithTag("open_close_treeNodeButton").performClick();
        assertEquals(2, adapter.getCount());
    }
}
