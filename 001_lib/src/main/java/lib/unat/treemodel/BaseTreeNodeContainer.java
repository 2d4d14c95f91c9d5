/*
 * Holds one tree row: its identity, parent link, derived paths and view state. Rows are ordered by
 * a path string, so a sorted list puts each parent before its subtree.
 */
package lib.unat.treemodel;

public class BaseTreeNodeContainer<E> implements Comparable<BaseTreeNodeContainer>{

	public String	      id;
	public String	      type;
	public String	      parentId;
	public String	      title;
	public String	      path;
	public String	      altPath_ForBildingViewOrder;
	public String         localOrderKey_inGroup;
	public boolean 	      isRingBrokenHere=false;      //--> parentId is forced to "ROOT" in this element only for view creation!!
	public Boolean        isOpen=false;
	public Boolean        isChildrenLoaded=false;
	public Boolean        isStubElement;
	public int            childrensCount=-1;
	public Boolean        notToHideNodeButtonIfNoChildren=false;
	public int            deepLevel;
	public E			  element=null;
	
	/**
	 * Lets siblings be ordered by a local key instead of by their id when a key is set.
	 */
	public String getId_forAltPath(){
		if ((localOrderKey_inGroup==null) || (localOrderKey_inGroup.isEmpty())) {return this.id;} else {return this.localOrderKey_inGroup;}
	}
	public String getStringForSortOrder(){
		if ((altPath_ForBildingViewOrder==null) || (altPath_ForBildingViewOrder.isEmpty())) {return this.path;} else {return this.altPath_ForBildingViewOrder;}
	}
	
	@Override
	public int compareTo(BaseTreeNodeContainer _another) {
		// Compares character by character, so with digit ids "/1/10" sorts before "/1/2" and
		// "/1/2" before "/10"; a path that is a prefix of another sorts first.
		return this.getStringForSortOrder().compareTo(_another.getStringForSortOrder());
	}
	
	@Override
	public String toString() {
		return "("+path+")["+id+"]<<["+parentId+"] isOpen:"+isOpen+": "+title+" [["+super.toString()+"]]";
	}
	
}
