/*
 * Observable that marks itself changed on each notifyObservers call, so each notification reaches
 * observers without a separate setChanged.
 */
package lib.unat.various;

import java.util.Observable;

public class Event_ObserverManager extends Observable{
	
    public Event_ObserverManager()
    {    	
    	super();
    }
    
    @Override
	public void setChanged(){
    	super.setChanged();
    }
    
    @Override
	public void notifyObservers(Object _data){
    	super.setChanged();
    	super.notifyObservers(_data);
    }
	
}
