package lib.unat.gui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

/**
 * Диалог обычного вида. Содержание передаём в конструктор через view / resid.  Пример - файл
 * Dialog_InProgress.
 */
public class Dialog_Stub extends Dialog {

    private View cView;
    private Context context;
    private Dialog_Stub ths;

    public View getView() {
        return cView;
    }

    public Dialog_Stub(Context _context, int _layoutResId) {
        super(_context);
        context = _context;
        ths = this;

        View dialogView = LayoutInflater.from(_context).inflate(_layoutResId, null);
        cView = dialogView;
    }
    public Dialog_Stub(Context _context, View _view) {
        super(_context);
        context = _context;
        ths = this;

        cView = _view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        //убираем у диалога тайтл
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        //в нашем диалоге один общий фон, мы не используем свой задник для бордюрчика и круглых углов.
        //зная что он будет за экраном - делаем для него полностью прозрачный цвет
        this.getWindow().setBackgroundDrawable(new ColorDrawable(0x00ffffff));

        //отображаем наш диалог
        this.setContentView(cView);


    }

}
