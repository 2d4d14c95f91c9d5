package lib.unat.md;

import android.content.Context;
import android.view.ViewGroup;

import lib.unat.autogui.Dialog_AutoUI_Edit;
import lib.unat.db.ISORM_ObjectStore;
import lib.unat.db.SORM_RegRecord;
import lib.unat.gui.AHolder;
import lib.unat.gui.DCM_ItemList;

/**
 * Абстрактный класс для регистрации <b>карточки</b> управляемого объекты, <br> 
 * - дает возможности указать<br>
 * - где находится ограничения на редактируемые данные<br>
 * - каким образом редактируются данные (Holder-ы, Adapter-а), рисуется элемент представления чего-то в списке и пр.<p> 
 */
public abstract class SCARD_RegRecord<E extends ISCARD_Object> {

	/**
	 * This is the registry key. Subclasses must set it, because a null name makes every such
	 * record share one map slot.
	 */
	protected String recName; 
	
	//------------------------------------------------------------------
	// Получение элементов для активити/диалоговых окон   
	
	public abstract AHolder getHolder_ListElement(Context context, ViewGroup cViewGroup, ISCARD_Object sr);
	
	public abstract AHolder getHolder_TreeElement(Context context, ViewGroup cViewGroup, ISCARD_Object sr);
	
	public abstract AHolder getHolder_ElementForm(Context context, ViewGroup cViewGroup, ISCARD_Object sr );
	
	//------------------------------------------------------------------
	// управление меню для объекта 
	
	public abstract DCM_ItemList getMenu_ObjectContext(ISCARD_Object sr);

	public abstract DCM_ItemList getMenu_ListToolPanel(ISORM_ObjectStore objStore);

	//------------------------------------------------------------------
	// получение метаданных для управления редактируемыми колонками и управлением диалогом редактирования/карточки   
	
	/**
	 * Получение описателя структуры объекта для записи в реестр структуры объектов
	 */
	public abstract  SORM_RegRecord  getDbStructMetadata();
	
	
	public abstract  Dialog_AutoUI_Edit.OnBeforeDataChangeFilter getOnBeforeDataChangeFilter(ISCARD_Object sr);
	
	
	
	/**
	 * геттер для поля с именем структуры
	 */
	public final String getName(){
		return this.recName;
	}//getName()

	
}
