/*
 * Base store that tracks a condition code with error text and keeps a list of DataSetObservers;
 * the data methods of ISORM_ObjectStore are left to subclasses. The code starts at
 * STORE_CONDITION_UNCKNOWN.
 */
package lib.unat.db;

import android.database.DataSetObserver;

import java.util.ArrayList;

/**
 * хранилище для логических обьектов приложения
 *
 */
public abstract class ASORM_ObjectStore implements ISORM_ObjectStore 
{


  public static final int STORE_CONDITION_UNCKNOWN   = -100;
  public static final int STORE_CONDITION_OK          = 0;
  public static final int STORE_CONDITION_ERROR_GENERAL  = -1;
  
  protected int storeConditionCode= STORE_CONDITION_UNCKNOWN;
  protected String lastStoreConditionErrorInfo = "no errors";

  @Override
  public int getConditionCode(){return storeConditionCode;}
  @Override
  public String getConditionString()
  {
    // Code -1 with info "x" gives "General error appeared.[x]", and an unlisted code such as 7
    // gives "[7] - uncknown state code.[x]".
    switch(storeConditionCode)
    {
      case STORE_CONDITION_OK: return "Ok.["+lastStoreConditionErrorInfo+"]"; 
    	  case STORE_CONDITION_ERROR_GENERAL: return "General error appeared.["+lastStoreConditionErrorInfo+"]"; 
    	  case STORE_CONDITION_UNCKNOWN: return "Default state. Not inited.["+lastStoreConditionErrorInfo+"]"; 
      default: return "["+storeConditionCode+"] - uncknown state code.["+lastStoreConditionErrorInfo+"]";  
    }
  }
	
  private ArrayList<DataSetObserver> observers = new ArrayList<DataSetObserver>();
  
  /**
   * indexOf compares with equals, so registering the same observer twice keeps one entry.
   */
  public void registerDataSetObserver(DataSetObserver observer) { if(observers.indexOf(observer) < 0) observers.add(observer);  }  
  
  public void notifyDataSetChanged() { for(DataSetObserver observer : observers) { observer.onChanged(); }  }
  
  /**
   * Removal by index deletes only the first matching entry.
   */
  public void unregisterDataSetObserver(DataSetObserver observer) {  int pos = observers.indexOf(observer);  if(pos >= 0) observers.remove(pos); }
  
}
