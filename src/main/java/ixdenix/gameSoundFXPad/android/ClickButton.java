/*
 * A scene2d text button for browsing files: each touch acts on the file or folder last bound to it
 * by setText(String, FileHandle). A file becomes SystemManager's selected file and its name is
 * shown in the shared text field. A folder is passed to SystemManager.generateSubDirectory
 * instead. Until a handle is bound, a touch does nothing.
 */
package ixdenix.gameSoundFXPad.android;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * ファイル選択ボタン
 */
public class ClickButton extends TextButton
{
    /** 選択用ファイル(フォルダ) */
    private FileHandle _fileOrDir;

    /** ファイル選択メニュー用テキストフィールド */
    private TextField _textField;

    /**
     * コンストラクタ
     *
     * @param text    テキスト
     * @param style   スタイル
     * @param textField    テキストフィールド
     */
    public ClickButton( String text , TextButtonStyle style , TextField textField )
    {
        super( text , style );

        _textField = textField;

        // The listener is added once, but it reads _fileOrDir at touch time, so rebinding the
        // button through setText changes what a touch does without adding another listener.
        addListener( new ClickListener() {
            public boolean touchDown( InputEvent event , float x , float y , int pointer , int button )
            {
                if ( _fileOrDir!=null ){
                    if ( !_fileOrDir.isDirectory() ) {
                        // The selection is stored before the field text changes, so the field only
                        // ever shows a name that has already been selected.
                        SystemManager.getInstance().setSelectedFile(_fileOrDir);
                        _textField.setText(_fileOrDir.name());

                    } else {
                        SystemManager.getInstance().generateSubDirectory(_fileOrDir);
                    }
                }

                // Returning false leaves the event unhandled and takes no touch focus, so this
                // listener gets no touchUp or drag for this touch and the action runs on press,
                // not on release.
                return false;
            }
        } );
    }

    /**
     * テキストとファイル情報をセットする
     *
     * @param text    テキスト
     * @param fileOrDir    ファイルorフォルダ
     */
    public void setText( String text , FileHandle fileOrDir )
    {
        super.setText( text );
        // The label and handle are set together, so the text always matches the target; passing
        // null makes later touches do nothing.
        _fileOrDir = fileOrDir;
    }
}
