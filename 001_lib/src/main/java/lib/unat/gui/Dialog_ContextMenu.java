package lib.unat.gui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import lib.unat.R;
import lib.unat.pluginbase.ManipulatorBot;

/**
 *
 * +
 * +
 * 1. [Меню]-----------[x]+
 * |--------------------|
 * | [Yg].MenuItem1     |
 * | MenuItemHeader     ||
 * | MenuItem2 [+ ]     ||
 * | MenuItem3          |
 * +--------------------+
 *
 * -- операционная концепция --
 * 1. Используем диалоги.
 * -- /операционная концепция --
 *
 * Шаблон контекстного меню, можно заменять в фактических приолжениях
 */
public class Dialog_ContextMenu extends Dialog {

    public static final String MAIN_OPTION = "MenuItemMainOption";
    public static final String MENU_ITEM_ACTION = "com.galmemex.android.toold.CUSTOM_ACTION";
    public static final String MBOT_COMMAND = "ManipulatorBotCommand";


    private Dialog_ContextMenu ths;

    Context cont;

    private String cHeaderText = "";
    private int cHeaderIconImageDrawableId = R.drawable.icon_menuitem;

    private int cMainLayoutResId = R.layout.dialog_contextmenu;
    private int cMainLayout_HeaderVLO_ResId = R.id.CDialog_Header;
    private int cMainLayout_HeaderText_ResId = R.id.CDialog_Header_Text;
    private int cMainLayout_HeaderImage_ResId = R.id.CDialog_Header_Image;
    private int cMainLayout_ItemLineLayout_ResId = R.id.CDialog_MenuItemsLLO;
    private int cMainLayout_Header_CloseDialog_IButton = R.id.CDialog_CloseDialog_IButton;
    private int cItemLayoutResId = R.layout.dialog_contextmenu_item;
    private int cItemSubTitleLayoutResId = R.layout.dialog_contextmenu_subtitleitem;
    private int cItemLineSeparatorLayoutResId = R.layout.dialog_contextmenu_hlineseparator;
    private int cItemLayout_Image_ResId = R.id.MenuItem_Image;
    private int cItemLayout_Text_ResId = R.id.MenuItem_Title;

    private OnMenuItemClickListener clicked;


    // Список пунктов меню, по которому строится диалог.
    DCM_ItemList menuItemList;


    public Dialog_ContextMenu(Context _context) {
        super(_context);
        cont = _context;
        clicked = null;
        menuItemList = new DCM_ItemList();
        ths = this;
    }


    public Dialog_ContextMenu fillMenu(DCM_ItemList _menu_SimplifiedMenuForm) {
        menuItemList = _menu_SimplifiedMenuForm;
        this.setTitle(_menu_SimplifiedMenuForm.title);
        if (_menu_SimplifiedMenuForm.iconResId >= 0) {
            this.setIcon(_menu_SimplifiedMenuForm.iconResId);
        }
        return this;
    }

    /**
     * Установка слушателя, который будет реагировать на выбор пункта меню.
     *
     * @param _mnuItmClckListener Устанавливаемый слушатель.
     */
    public void setOnMenuItemClickListener(OnMenuItemClickListener _mnuItmClckListener) {
        clicked = _mnuItmClckListener;
    }


    /**
     * Возвращает список всех пунктов меню.
     *
     * @return Список всех пунктов.
     */
    public DCM_ItemList getMenu() {
        return menuItemList;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {

        LayoutInflater li = LayoutInflater.from(cont);
        View dialogView = li.inflate(cMainLayoutResId, null);

        // прописываем заголовок
        LinearLayout headerGroup = (LinearLayout)  dialogView.findViewById(cMainLayout_HeaderVLO_ResId);
        TextView headerText = (TextView) dialogView.findViewById(cMainLayout_HeaderText_ResId);
        ImageView headerImage = (ImageView) dialogView.findViewById(cMainLayout_HeaderImage_ResId);
        ImageButton headercloseDialogButton= (ImageButton) dialogView.findViewById(cMainLayout_Header_CloseDialog_IButton);

        LinearLayout menuItemsGroup = (LinearLayout)  dialogView.findViewById(cMainLayout_ItemLineLayout_ResId);

        if ( ( (cHeaderText != null) &&  (!cHeaderText.isEmpty()) ) || (cHeaderIconImageDrawableId != 0) ) {
            headerGroup.setVisibility(View.VISIBLE);

            if ( (cHeaderText != null) &&  (!cHeaderText.isEmpty()) ) {
                headerText.setText(cHeaderText);
            }
            if (cHeaderIconImageDrawableId != 0) {
                headerImage.setImageResource(cHeaderIconImageDrawableId );
            }
        } else {
            headerGroup.setVisibility(View.GONE);
        }

        View.OnClickListener closeDialodClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               ths.dismiss();
            }
        };
        headercloseDialogButton.setOnClickListener(closeDialodClickListener);



        //рисуем контент
        final View.OnClickListener menuItemClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int selectemMenuItemPosition = (Integer) v.getTag();

                DCM_Item menuItem = menuItemList.items.get(selectemMenuItemPosition);

                /**
                 * Если задано - обрабатываем как комманду
                 */
                if ( ( menuItem.mbcomm != null ) && (!menuItem.mbcomm.isEmpty() )  ) {
                    if ( (menuItem.mbcomm_argArray != null) && (menuItem.mbcomm_argArray.length > 0)  ) {
                        ManipulatorBot.processCommand_fromTemplate(menuItem.mbcomm, cont, menuItem.mbcomm_argArray, null);
                    } else {
                        ManipulatorBot.processCommand(menuItem.mbcomm, cont);
                    }
                }

                if (menuItem.runnableObj != null) {
                    menuItem.runnableObj.run();
                }

                if (clicked != null) {
                    clicked.onMenuItemClick(selectemMenuItemPosition, menuItem);

                }
                ths.dismiss();
            }
        };

        for (int i=0; i< menuItemList.items.size(); i++) {
            DCM_Item cItem = menuItemList.items.get(i);

            String cItemTitle = "";
            cItemTitle = cItem.title;

            if (DCM_Item.MENUITEMTYPE_SUBTITLE.equals( cItem.type) ) {
                View thisSubtitleItemView = li.inflate(cItemSubTitleLayoutResId, null);
                TextView thisItemTitle = (TextView) thisSubtitleItemView.findViewById(cItemLayout_Text_ResId);
                thisItemTitle.setText(cItem.title);
                menuItemsGroup.addView(thisSubtitleItemView);
            }
            if (DCM_Item.MENUITEMTYPE_SEPARATOR.equals( cItem.type) ) {
                View thisSubtitleItemView = li.inflate(cItemLineSeparatorLayoutResId, null);
                menuItemsGroup.addView(thisSubtitleItemView);
            } else if ( DCM_Item.MENUITEMTYPE_JUSTOPTION.equals( cItem.type) ) {

                View thisItemView = li.inflate(cItemLayoutResId, null);
                ImageView cImage  = (ImageView) thisItemView.findViewById(cItemLayout_Image_ResId);
                if (cItem.iconResId > 0) {
                    cImage.setVisibility(View.VISIBLE);
                    cImage.setImageResource(cItem.iconResId);
                } else {
                    cImage.setVisibility(View.GONE);
                }

                TextView thisItemTitle = (TextView) thisItemView.findViewById(cItemLayout_Text_ResId);
                thisItemTitle.setText(cItemTitle);
                thisItemView.setTag((Integer) i);
                thisItemView.setOnClickListener(menuItemClickListener);

                menuItemsGroup.addView(thisItemView);
            }
        }


        // убираем у диалога тайтл
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        //в нашем диалоге один общий фон, мы не используем свой задник для бордюрчика и круглых углов.
        //зная что он будет за экраном - делаем для него полностью прозрачный цвет
        this.getWindow().setBackgroundDrawable(new ColorDrawable(0x00ffffff));

        //отображаем наш диалог
        this.setContentView(dialogView);

    }


    /**
     * Интерфейс, с помощью которого обрабатывается клик на одном из пунктов, заданных в меню.
     */
    public abstract static class OnMenuItemClickListener {
        public abstract int onMenuItemClick(int selectedNumb, DCM_Item mi);
    }

    /**
     * Установка заголовка диалогового окна контекстного меню.
     *
     * @param _titte
     * @return
     */
    public Dialog_ContextMenu setTitle (String _titte) {
        cHeaderText = _titte;
        return this;
    }

    /**
     * Установка иконки диалогового окна контекстного меню.
     *
     * @param _resId
     * @return
     */
    public Dialog_ContextMenu setIcon(int _resId) {
        cHeaderIconImageDrawableId = _resId;
        return this;
    }

    /**
     * Задаем xml разметка главного окна диалога контекстного меню. Если это не используется, то применяется стандартная модель.
     *
     * Рекомендации при задании - смотреть структуру файла /res/layout/dialog_contextmenu.xml
     * Сам файл НЕ МЕНЯТЬ - если это "добавочная разметка", то надо сделать свою на основе текущей разметки, но приспособленной под свои нужды.

     * @param _resId
     * @return
     */
    public Dialog_ContextMenu setMainLayout(int _resId) {
        cMainLayoutResId = _resId;
        return this;
    }


    /**
     * Применяем свой шаблон для пунтов. В случае задания выбранного пукта то его надо идентифицировать по id и tag.
     * @param _resId
     * @return
     */
    public Dialog_ContextMenu setItemLayout(int _resId) {
        cItemLayoutResId = _resId;
        return this;
    }



}
