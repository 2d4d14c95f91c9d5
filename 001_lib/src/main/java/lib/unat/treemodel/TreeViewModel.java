/*
 * Keeps a flat, sorted list of tree nodes with an id map, and from them builds an index of the
 * rows a view should show. Nodes come from a provider, either for the root on reset or for a node
 * the first time it is opened. Each insert or removal recomputes paths, reorders by path and
 * rebuilds the visible index, and that rebuild notifies the observer passed to the constructor.
 * Visible positions map rows to indexes in the sorted list, so any reordering changes what a row
 * position means.
 */
package lib.unat.treemodel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Observer;

import lib.unat.various.Event_ObserverManager;

public class TreeViewModel {

	ATreeNodeProvider provider=null;

	/**
	 * Kept sorted by each node's order string, which places every node after its parent and before
	 * the next sibling's subtree; the visibility walk depends on that order.
	 */
	ArrayList<BaseTreeNodeContainer>         cElements = new ArrayList<BaseTreeNodeContainer>();
	/**
	 * Must hold every node of cElements, because path building looks parents up here.
	 */
	HashMap<String, BaseTreeNodeContainer> id2elemMap = new HashMap<String, BaseTreeNodeContainer>();

	/**
	 * Entry r is the cElements index of the r-th visible row.
	 */
	Integer[] visiblePositions=new Integer[100];
	int visibleElementsNumber=0;
	
	public final Event_ObserverManager observable;
	
	
	//
	public TreeViewModel(ATreeNodeProvider _provider, Observer _visibilityChangeObserver){
		this.setTreeNodeProvider(_provider);
		this.observable = new Event_ObserverManager();
		this.observable.addObserver(_visibilityChangeObserver);
	};
	
	public void setTreeNodeProvider(ATreeNodeProvider _provider){
		this.provider=_provider;
	}
	
	
	
	//
	public void clear(){
		cElements.clear();
		id2elemMap.clear();
		visiblePositions=new Integer[0];
		visibleElementsNumber=0;
	}
	
	public void reset(){
		this.clear();
		// The root id has no node of its own; askForChildrenLoadForNode accepts it anyway and
		// fetches the top level.
		askForChildrenLoadForNode(ATreeNodeProvider.ROOT_NODEID);
	}
	
	public void addAllElements(ArrayList<BaseTreeNodeContainer> _ct){

		ArrayList<BaseTreeNodeContainer> ctc = new ArrayList<BaseTreeNodeContainer>();
		for (BaseTreeNodeContainer cNode  : _ct){
			// Only ids already in the model are skipped; the whole map, every path and the order
			// are then rebuilt rather than patched.
			if (!id2elemMap.containsKey(cNode.id)){ ctc.add(cNode); }
		}
		cElements.addAll(ctc);
		
		this.rebuildAllIndexes();
	}
	
	public int addElement(BaseTreeNodeContainer _ct){
		return addElement(_ct,true);
	}
	

	public int addElement(BaseTreeNodeContainer _ct, boolean needToCheckParentExisting){
		String parentId = _ct.parentId;
		
		// Returns -1 for a missing id and -2 when a non-root parent is not loaded yet; 0 means
		// added.
		if ( (_ct.id==null) || (_ct.id.isEmpty()) ){return -1;}
		
		if (needToCheckParentExisting && (parentId!=null) && !(parentId.isEmpty()) && !parentId.equals(ATreeNodeProvider.ROOT_NODEID) ){
		    //parent is not root level - it has to be in the model already
			if (!id2elemMap.containsKey(_ct.parentId)){ return -2; }
		};

		cElements.add(_ct);
		id2elemMap.put(_ct.id,_ct);
		
		// Fills only this node's path, since the other nodes keep theirs; a path already set on
		// the incoming node is kept.
		this.rGetElementPath(_ct.id);
		Collections.sort(cElements);
		this.rebuildVisibilityIndex();
		
		return 0;
	}

	
	public int deleteElementAndChildrenFromModel_byID(int _id){
		
		// ids are stored as strings in the map
		String key = String.valueOf(_id);
		if (!id2elemMap.containsKey(key)){ return -2; }

		String cpath = id2elemMap.get(key).path;
		// Walks backwards so a removal does not shift entries still to visit; with cpath "/3" the
		// slash check removes "/3/7" but keeps "/30".
		for (int i1=cElements.size()-1;i1>-1; i1--){
			BaseTreeNodeContainer cEl = cElements.get(i1);
			// The node itself and the paths below it, so the subtree goes with the node.
			if (cEl.path.equals(cpath) || cEl.path.startsWith(cpath + "/")){ id2elemMap.remove(cEl.id); cElements.remove(i1); };
		};
		this.rebuildVisibilityIndex();

		return 0;
	}
	

	
	public boolean openNode_byAbsolutePos(int _absoluteelementPosition){
		if (_absoluteelementPosition>=cElements.size()){ return false; }
		//
		cElements.get(_absoluteelementPosition).isOpen=true;
		
		// Children are fetched only on the first open; later opens just change visibility.
		if (!cElements.get(_absoluteelementPosition).isChildrenLoaded){
			askForChildrenLoadForNode(cElements.get(_absoluteelementPosition).id);
			cElements.get(_absoluteelementPosition).isChildrenLoaded=true;
		}
		
		this.rebuildVisibilityIndex();
		return true;
	}

	
	public boolean openNode_byVisiblePos(int _visibleElementPosition){
		
		// Visible indexes rise strictly, so only row 0 may map to element 0; a zero in a later row
		// means the table does not match the list.
		if ( (_visibleElementPosition>=visibleElementsNumber) || (_visibleElementPosition>=visiblePositions.length) || ((_visibleElementPosition>0) && (visiblePositions[_visibleElementPosition]==0)) || (visiblePositions[_visibleElementPosition]>=cElements.size()) ){ return false; }
		
		return this.openNode_byAbsolutePos(visiblePositions[_visibleElementPosition]);
	}
	
	
	public boolean closeNode_byAbsolutePos(int _absoluteelementPosition){
		if (_absoluteelementPosition>=cElements.size()){ return false; }
		
		cElements.get(_absoluteelementPosition).isOpen=false;
		this.rebuildVisibilityIndex();
		return true;		
	}
	
	public boolean closeNode_byVisiblePos(int _visibleElementPosition){
		if ( (_visibleElementPosition>=visibleElementsNumber) || (_visibleElementPosition>=visiblePositions.length) || ((_visibleElementPosition>0) && (visiblePositions[_visibleElementPosition]==0)) || (visiblePositions[_visibleElementPosition]>=cElements.size()) ){ return false; }
		
		return this.closeNode_byAbsolutePos(visiblePositions[_visibleElementPosition]);
	}
	
	String rGetElementPath(String _elementId){
		return rGetElementPath(_elementId,null);
	}
	
	/**
	 * Computes a path only when the node has none, recursing up through its parents; the id list
	 * collects the current chain so a loop of parents ends. Example: 7 under 3 and 3 under "0"
	 * give 3 the path "/3" at level 0, then 7 the path "/3/7" at level 1.
	 */
	String rGetElementPath(String _elementId, ArrayList<String> _overViwedIDs){
		
		BaseTreeNodeContainer cEl = id2elemMap.get(_elementId);
		if (_overViwedIDs==null){_overViwedIDs = new ArrayList<String>();}
		
		if (cEl==null) {return null;};
		
		if ((cEl.path==null) || (cEl.path.isEmpty())){

			_overViwedIDs.add(_elementId);
			
			// A parent already on the chain means a loop, so this node is re-rooted and marked.
			// With A under B and B under A, starting at A, B becomes "/B" and A becomes "/B/A".
			if (_overViwedIDs.contains(cEl.parentId)){
				cEl.isRingBrokenHere=true;
				cEl.parentId = ATreeNodeProvider.ROOT_NODEID;
			}
			
			if ((cEl.parentId!=null) && !(cEl.parentId.isEmpty()) && !cEl.parentId.equals(ATreeNodeProvider.ROOT_NODEID) && (id2elemMap.get(cEl.parentId)!=null) ){
				// The recursion fills the parent first, so the parent's ordering path and level
				// read next are already set.
				cEl.path = rGetElementPath(cEl.parentId,_overViwedIDs)+"/"+cEl.id;
				cEl.altPath_ForBildingViewOrder = id2elemMap.get(cEl.parentId).altPath_ForBildingViewOrder+"/"+cEl.getId_forAltPath();
				cEl.deepLevel = id2elemMap.get(cEl.parentId).deepLevel+1;
			}else{
			    cEl.path=("/"+cEl.id);
			    cEl.altPath_ForBildingViewOrder = "/"+cEl.getId_forAltPath();
			    cEl.deepLevel = 0;
			}
		};
		
		return cEl.path;
	}

	
	public int rebuildAllElementsPaths(){

		// Paths are cleared first because rGetElementPath keeps any path already set; the map is
		// filled completely before the second pass so every parent can be found.
		id2elemMap = new HashMap<String, BaseTreeNodeContainer>(); 
		for (BaseTreeNodeContainer cElem:cElements){
			cElem.path=null;
			cElem.altPath_ForBildingViewOrder=null;
			id2elemMap.put(cElem.id, cElem);
		}

		for (BaseTreeNodeContainer cElem:cElements){
			cElem.path=rGetElementPath(cElem.id);
		}
		
		return 0;
	}
	
	
	public int rebuildVisibilityIndex(){

		ArrayList<Integer> visibleNodes=new ArrayList<Integer>();
		
		int lastVisinleLevel=0;
		for (int i=0;i<cElements.size();i++){
			BaseTreeNodeContainer cElem = cElements.get(i);
			// A node shows when its level is no deeper than the allowed level, and a shown open
			// node allows one level more. Levels 0 (open), 1 (closed), 2, 1, 0 give visible
			// indexes 0, 1, 3, 4.
			if (cElem.deepLevel<=lastVisinleLevel){
				visibleNodes.add(i);
				lastVisinleLevel=cElem.deepLevel;
				if (cElem.isOpen){
					lastVisinleLevel++;
				}
			}
		}
		
		visiblePositions=visibleNodes.toArray(new Integer[visibleNodes.size()]);
		visibleElementsNumber=visiblePositions.length;
		
		notify_AllAbserversAboudViewChanging();
		
		return visibleElementsNumber;
	}
	
	
	public int rebuildAllIndexes(){
		//rebuild path for all the nodes
		visibleElementsNumber=0;

		this.rebuildAllElementsPaths();

		Collections.sort(cElements);
		
		return rebuildVisibilityIndex();
	}
	
	
	public int getNumberOfVisibleElements(){
		return visibleElementsNumber;
	}
	
	
	public BaseTreeNodeContainer getVisibleElement(int _elementPositionInVisibles){		
		if ( (_elementPositionInVisibles>=visibleElementsNumber) || (_elementPositionInVisibles>=visiblePositions.length) || ((_elementPositionInVisibles>0) && (visiblePositions[_elementPositionInVisibles]==0)) || (visiblePositions[_elementPositionInVisibles]>=cElements.size()) ){ return null; }
		return cElements.get(visiblePositions[_elementPositionInVisibles]);
	}

	
	public int notify_AllAbserversAboudViewChanging(){
		try{			
			// Event_ObserverManager marks itself changed inside notifyObservers, and the
			// no-argument call passes null through that override, so observers always receive
			// this; their exceptions are printed, not passed to the caller.
			observable.notifyObservers();
		}catch(Exception e){
			e.printStackTrace();
		}
		return 0;
	}


	public int askForChildrenLoadForNode(String _nodeId){
		if (provider!=null){
			
			BaseTreeNodeContainer cNode = id2elemMap.get(_nodeId);
			// The root id is accepted without a node, and any other unknown id returns -1; without
			// a provider nothing is loaded and 0 is returned.
			if (!ATreeNodeProvider.ROOT_NODEID.equals(_nodeId) && (cNode==null)){return -1;}
			ArrayList<BaseTreeNodeContainer> ss = provider.getChildrenForNode(_nodeId);

			addAllElements(ss);
			
		}
		
		return 0;
	}
	
}
