/*
 * Checks TreeViewModel against a fixed in-memory provider. The model asks the provider for
 * children lazily, keeps a flat list of visible rows with depth levels, and notifies its Observer
 * on changes. Tests open and close nodes by visible position, check that positions past the end
 * are refused, and delete a subtree by id or add nodes. Each result is compared through the
 * compact text form built by visible.
 */
package lib.unat.treemodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Observable;
import java.util.Observer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TreeViewModelTest {

    /** A caller's provider over a fixed tree: folder "1" holds "11" (which holds "111") and "12"; "2" is a leaf. */
    public static class FixedTreeProvider extends ATreeNodeProvider<String> {
        /**
         * Child ids per parent id; a node missing from this map is a leaf.
         */
        public final HashMap<String, String[]> children = new HashMap<String, String[]>();
        /**
         * Every parent id the model asks for, in order, so tests can see whether a load was
         * repeated.
         */
        public final ArrayList<String> asked = new ArrayList<String>();
        public FixedTreeProvider() {
            children.put(ROOT_NODEID, new String[]{"1", "2"});
            children.put("1", new String[]{"11", "12"});
            children.put("11", new String[]{"111"});
        }
        @Override public BaseTreeNodeContainer<String> fillNodeFromObject(String _elem) { return null; }
        @Override public ArrayList<BaseTreeNodeContainer<String>> getChildrenForNode(String _parentNodeId) {
            asked.add(_parentNodeId);
            ArrayList<BaseTreeNodeContainer<String>> cRet = new ArrayList<BaseTreeNodeContainer<String>>();
            String[] cIds = children.get(_parentNodeId);
            if (cIds != null) for (String cId : cIds) {
                BaseTreeNodeContainer<String> cNode = new BaseTreeNodeContainer<String>();
                cNode.id = cId;
                cNode.parentId = _parentNodeId;
                cNode.title = "узел " + cId;
                cNode.element = cId;
                // The count tells the model whether a node has children, and it matches what a
                // later call for this id returns.
                cNode.childrensCount = children.containsKey(cId) ? children.get(cId).length : 0;
                cRet.add(cNode);
            }
            return cRet;
        }
    }

    /**
     * Renders the visible rows as level:id pairs joined by spaces, for example 0:1 1:11 1:12 0:2
     * once node 1 is open.
     */
    static String visible(TreeViewModel _model) {
        StringBuilder cRet = new StringBuilder();
        for (int i = 0; i < _model.getNumberOfVisibleElements(); i++) {
            BaseTreeNodeContainer cNode = _model.getVisibleElement(i);
            cRet.append(cNode.deepLevel).append(':').append(cNode.id).append(' ');
        }
        return cRet.toString().trim();
    }

    /** A model of the provider's tree, with an observer that ignores its changes, after reset. */
    static TreeViewModel resetModel(FixedTreeProvider _provider) {
        TreeViewModel model = new TreeViewModel(_provider, new Observer() {
            @Override public void update(Observable _o, Object _arg) { }
        });
        model.reset();
        return model;
    }

    @Test
    public void opensAndClosesNodesLoadingChildrenOnce() {
        FixedTreeProvider provider = new FixedTreeProvider();
        final int[] changes = {0};
        TreeViewModel model = new TreeViewModel(provider, new Observer() {
            @Override public void update(Observable _o, Object _arg) { changes[0]++; }
        });
        model.reset();
        // After reset only the root's children show, at level 0.
        assertEquals("0:1 0:2", visible(model));

        assertTrue(model.openNode_byVisiblePos(0));
        assertEquals("0:1 1:11 1:12 0:2", visible(model));
        assertTrue(model.openNode_byVisiblePos(1));
        assertEquals("0:1 1:11 2:111 1:12 0:2", visible(model));
        // The path is built from the ancestor ids, here 1, 11 and 111.
        assertTrue(model.getVisibleElement(2).path.equals("/1/11/111"));

        // Closing node 1 hides its whole subtree. Reopening it shows 11 still open, so the open
        // state of inner nodes survives the close.
        assertTrue(model.closeNode_byVisiblePos(0));
        assertEquals("0:1 0:2", visible(model));
        assertTrue(model.openNode_byVisiblePos(0));
        assertEquals("0:1 1:11 2:111 1:12 0:2", visible(model));
        // Only three loads happen: the root's on reset, then those of 1 and 11. Reopening 1 reuses
        // the children it already holds.
        assertEquals("[0, 1, 11]", provider.asked.toString());
        // Reset, three opens and one close give at least five notifications.
        assertTrue(changes[0] >= 5);

        // Reset drops the open state, so node 1 shows closed again.
        model.reset();
        assertEquals("0:1 0:2", visible(model));
        assertFalse(model.getVisibleElement(0).isOpen);
    }

    @Test
    public void positionsPastTheVisibleRowsAreRefused() {
        TreeViewModel model = resetModel(new FixedTreeProvider());
        // Two rows are visible, so position 2 is one past the end; each call refuses it and leaves
        // the rows unchanged.
        assertNull(model.getVisibleElement(2));
        assertFalse(model.openNode_byVisiblePos(2));
        assertFalse(model.closeNode_byVisiblePos(2));
        assertFalse(model.openNode_byAbsolutePos(2));
        assertEquals("0:1 0:2", visible(model));
    }

    @Test
    public void deletingANodeTakesItsSubtreeOnly() {
        FixedTreeProvider provider = new FixedTreeProvider();
        // Ids 10 and 101 both start with 1. Their surviving shows that deletion matches the id
        // exactly rather than by prefix, while 1 goes together with its children 11 and 12.
        provider.children.put(ATreeNodeProvider.ROOT_NODEID, new String[]{"1", "10", "101"});
        TreeViewModel model = resetModel(provider);
        assertTrue(model.openNode_byVisiblePos(0));
        assertEquals(0, model.deleteElementAndChildrenFromModel_byID(1));
        assertEquals("0:10 0:101", visible(model));
    }

    @Test
    public void addedTopLevelAndChildNodesShowInTreeOrder() {
        TreeViewModel model = resetModel(new FixedTreeProvider());
        assertTrue(model.openNode_byVisiblePos(0));
        // An empty parentId places the node at top level, after 2. A child of the open node 1 goes
        // after 12 at level 1, and both calls return 0.
        BaseTreeNodeContainer<String> top = new BaseTreeNodeContainer<String>();
        top.id = "3";
        top.parentId = "";
        assertEquals(0, model.addElement(top));
        BaseTreeNodeContainer<String> child = new BaseTreeNodeContainer<String>();
        child.id = "13";
        child.parentId = "1";
        assertEquals(0, model.addElement(child));
        assertEquals("0:1 1:11 1:12 1:13 0:2 0:3", visible(model));
    }
}
