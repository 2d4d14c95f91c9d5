package lib.unat.gui;

import android.content.Context;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

//Класс холдер

public abstract class AHolder {

        public DCM_ItemList contextMenu;

    protected AHolder ths;

    protected Context cont;

    protected View thsView;

    /**
     * Размер высоты 10dp в пикселях
     */
    protected float sizeInDip = 10;
    protected float pixIn10dp = sizeInDip;

    protected ViewGroup parentView;
    protected LayoutInflater loInflater;

    public Object valueObject = null;
    public String state = null;
    public String id = null;

    public AHolder (Context _cont, ViewGroup _parent) {
        ths = this;
        cont = _cont;
        parentView = _parent;
        loInflater = (LayoutInflater) cont.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        pixIn10dp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, sizeInDip, cont.getResources().getDisplayMetrics());
    }

    public AHolder setValueObject(Object _value) {
        valueObject = _value;
        return ths;
    }

    public AHolder setState(String _value) {
        state = _value;
        return ths;
    }

    public String getState() {
        return state;
    }

    public AHolder setId(String _value) {
        id = _value;
        return ths;
    }

    public String getId() {
        return id;
    }

    public AHolder setContextMenu(DCM_ItemList _contextMenu) {
        contextMenu = _contextMenu;
        return ths;
    }


    /**
     ***** Собственно, управление состоянием холдера.
     ** ====== 1. Опрос состояния
     */
    public boolean isViewNeedsUpdate() throws Exception {

        // в случае, если не имеет значения возвращаем false - означает - обновлять не требуется
        return false;
    }


    /**
     * === 1. Вариант исользования на потоке UI
     * Рекомендовано в методе  - refreshView_ViaPostedRunnable
     */
    protected Runnable cRefreshTask = new Runnable() {
        @Override
        public void run() {
            try {
                refreshView_UiThread();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * 2. Получение view.
     * Исользуется при инициализации. А также любой раз, когда нужно действительно отображение. Соответственно, данный
     * метод рекумендуется применять как часть рутины отображения данных
     */
    public abstract View getView() throws Exception;


    /**
     * 3.ДЕЙСТВУЙ - на потоке UI !!!!
     * @throws Exception
     */
    public abstract void refreshView_UiThread() throws Exception;


    /**
     * 0.Перерисовка. Через .post(RUNNABLE)
     */
    public void refreshView_ViaPostedRunnable() {

        if (thsView == null) {
            try {
                getView();
            } catch (Exception e) {
                // всякое бывает
                e.printStackTrace();
            }
        }

        if (thsView != null) {
            thsView.post(cRefreshTask);
        } else {
            Log.i("error stub", "thsView element not initialized and is NULL");
        }
    }


}
