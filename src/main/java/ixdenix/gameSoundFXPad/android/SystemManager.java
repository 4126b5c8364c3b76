/*
 * Lazily created singleton holding the state of two parallel file browsers, one for sound files
 * and one for projects, each with its own target text field, PagedScrollPane, page list, flat list
 * of all page buttons, next-button pointer and current-page pointer. Callers register the text
 * field and scroll pane first, since generating a page hands the text field to the new page and
 * adds the page to the scroll pane. The populate methods fill buttons in order from an
 * external-storage listing and open a new page, linked to the previous one, whenever the buttons
 * run out. dispose clears all of it and drops the instance, so the next getInstance builds a fresh
 * one.
 */
package ixdenix.gameSoundFXPad.android;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;

import java.io.File;

/**
 * システムのデータをここで一括して管理するクラスです
 * シングルトンです
 */
public class SystemManager implements Disposable {

	//==============================================================================
	// 変数

	/** インスタンスです */
	private static SystemManager _instance = null;
	
	/** TextFieldです -- どのTextFieldに値を送るのか、これで判断します */
	private TextField _textField;
	
	/** ProjectListenerに対しての、送信先のTextField */
	private TextField _projectTextField;
	
	/** PagedScrollPaneです */
	private PagedScrollPane _scroll;
	
	/** ProjectListenerの場合のPagedScrollPane */
	private PagedScrollPane _projectScroll;
	
	/** 現在のFileHandleです */
	private FileHandle _selectedFile;
	
	/** プロジェクト用です */
	private FileHandle _projectSelectedFile;
	
	/** ルートとなるディレクトリです */
	private FileHandle _root;
	
	/** 要はどのパッドかということです */
	private int _index = 1;
	
	/** ポインターです -- 何個目のボタンかどうかを示します */
	private int _pointer = 0;
	
	/** プロジェクト用のポインターです */
	private int _projectPointer = 0;
	
	/** ページポインター -- 何個目のページかどうかを示します */
	private int _pagePointer = 0;
	
	/** プロジェクトのページポインターです */
	private int _projectPagePointer = 0;
	
	/** ボタンのグループです */
	private Array<ClickButton> _buttons;
	
	/** プロジェクト用のClickProjectButtonのグループです */
	private Array<ClickProjectButton> _projectButtons;
	
	/** ロードページのグループ */
	private Array<LoadPage> _pages;
	
	/** プロジェクト用のロードページグループです */
	private Array<LoadProjectPage> _projectPages;
	
	//==============================================================================
	// コンストラクタ
	
	/**
	 * コンストラクタ
	 * シングルトンです
	 */
	private SystemManager() {
		_buttons = new Array<>();
		_projectButtons = new Array<>();
		_pages = new Array<>();
		_projectPages = new Array<>();
	}
	
	//==============================================================================
	// メソッド
	
	/**
	 * シングルトン -- これが唯一のゲッターです
	 * @return インスタンス
	 */
	public static SystemManager getInstance() {
		// Creates the manager on first use and again after dispose has cleared _instance.
		if (_instance == null)
			_instance = new SystemManager();
		return _instance;
	}
	
	//==============================================================================
	// Disposable 継承
	
	/**
	 * インスタンスをディスポーズします
	 */
	@Override
	public void dispose() {
		// The pad index returns to its declared start of 1; once _instance is cleared, references
		// to this manager kept elsewhere no longer match what getInstance returns.
		_index = 1;
		
		// ポインターのリセット
		_pointer = 0;
		_projectPointer = 0;
		_pagePointer = 0;
		_projectPagePointer = 0;
		
		// 配列をクリアします
		_buttons.clear();
		_projectButtons.clear();
		
		for (LoadPage page : _pages)
			page.dispose();
		for (LoadProjectPage page : _projectPages)
			page.dispose();
		
		_pages.clear();
		_projectPages.clear();
		
		// 変数のリセット
		_textField = null;
		_projectTextField = null;
		_scroll = null;
		_projectScroll = null;
		
		// 最後にインスタンスをnullに、ディスポーズした事を示します
		_instance = null;
	}
	
	//==============================================================================
	// メソッド
	
	/**
	 * 呼び出したパッドのインデックスを保存します
	 * @param index インデックス
	 */
	public void assignPad(int index) {
		_index = index;
	}
	
	/**
	 * ここには、実際に変更しているPADのインデックスがあります
	 * @return パッドのインデックス
	 */
	public int getPadIndex() {
		return _index;
	}
	
	/**
	 * 選択したファイルです
	 * @param file HDにあるファイルへのパス
	 */
	public void setSelectedFile(FileHandle file) {
		_selectedFile = file;
	}
	
	/**
	 * 選択したファイルを取得します
	 * @return HDにあるファイルへのパス
	 */
	public FileHandle getSelectedFile() {
		return _selectedFile;
	}
	
	/**
	 * ProjectListener専用です
	 * @param file
	 */
	public void setProjectSelectedFile(FileHandle file) {
		_projectSelectedFile = file;
	}
	
	/**
	 * ProjectListener専用です
	 * @return
	 */
	public FileHandle getProjectSelectedFile() {
		return _projectSelectedFile;
	}
	
	/**
	 * TextFieldを登録します
	 * @param field TextField
	 */
	public void setTextField(TextField field) {
		_textField = field;
	}
	
	/**
	 * ProjectListener専用です
	 * @param field
	 */
	public void setProjectTextField(TextField field) {
		_projectTextField = field;
	}
	
	/**
	 * PagedScrollPaneを登録します
	 * @param scroll
	 */
	public void setPagedScroll(PagedScrollPane scroll) {
		_scroll = scroll;
	}
	
	/**
	 * ProjectListener専用のPagedScrollPaneを登録します
	 * @param scroll
	 */
	public void setProjectPagedScroll(PagedScrollPane scroll) {
		_projectScroll = scroll;
	}
	
	/**
	 * 各種値のリセットを行います
	 */
	public void reset() {
		// Buttons are forgotten, each page is detached from its parent and disposed, and both
		// pointers go to 0; _root, the text field and the scroll pane stay registered, so
		// generatePage can follow directly.
		_buttons.clear();
		if (_pages.size != 0) {
			for (LoadPage page : _pages) {
				page.remove();
				page.dispose();
			}
		}
		_pages.clear();
		_pointer = 0;
		_pagePointer = 0;
	}
	
	/**
	 * プロジェクト専用のリセットを行います
	 */
	public void resetProject() {
		// Project-side counterpart of reset with the same steps.
		_projectButtons.clear();
		if (_projectPages.size != 0) {
			for (LoadProjectPage page : _projectPages) {
				page.remove();
				page.dispose();
			}
		}
		_projectPages.clear();
		_projectPointer = 0;
		_projectPagePointer = 0;
	}
	
	
	/**
	 * 空のページを生成します
	 */
	public void generatePage() {
		// Requires setTextField and setPagedScroll beforehand; appending the page's buttons to
		// _buttons makes button indices run on across pages.
		LoadPage page = new LoadPage(_textField);
		_pages.add(page);
		addButtons(page.getButtons());
		_scroll.addPage(page);
	}
	
	/**
	 * 空のプロジェクトページです
	 */
	public void generateProjectPage() {
		LoadProjectPage page = new LoadProjectPage(_projectTextField);
		_projectPages.add(page);
		addProjectButtons(page.getButtons());
		_projectScroll.addPage(page);
	}
	
	/**
	 * ページ情報を生成します
	 * サブディレクトリを表示するメソッドです
	 * @param dir ディレクトリ
	 */
	public void generateSubDirectory(FileHandle dir) {
		// The order matters: reset leaves no pages, generatePage supplies the first page's
		// buttons, and only then can populateSubPages write into _buttons from index 0.
		reset(); // 各種配列やポインター等をリセット
		generatePage(); // 空のページを生成
		populateSubPages(dir); // サブディレクトリ用のページを構築
	}
	
	/**
	 * プロジェクトの専用です
	 * @param dir
	 */
	public void generateProjectSubDirectory(FileHandle dir) {
		resetProject();
		generateProjectPage();
		populateProjectSubPages(dir);
	}
	
	/**
	 * ページにボタンの配列を追加します
	 * @param buttons ボタン
	 */
	private void addButtons(Array<ClickButton> buttons) {
		// Buttons are appended in page order, so with N buttons per page, page k holds indices k·N
		// to k·N+N−1.
		for (int i = 0, len = buttons.size; i < len; i++) {
			ClickButton btn = buttons.get(i);
			_buttons.add(btn);
		}
	}
	
	private void addProjectButtons(Array<ClickProjectButton> buttons) {
		for (int i = 0, len = buttons.size; i < len; i++) {
			ClickProjectButton btn = buttons.get(i);
			_projectButtons.add(btn);
		}
	}
	
	/**
	 * 各種ページを構築します
	 */
	public void populatePages() {
		// 最初に現在の最上位層に存在する各ファイル/ディレクトリを追加します
		_root = Gdx.files.external(File.separator);
		// _root is kept for populateSubPages, which uses it to turn absolute paths into
		// external-relative ones, so a populate method must run before any subdirectory is shown.
		FileHandle list[] = _root.list();
		
		// Expects generatePage to have run first: with no pages, the first entry would create page
		// 0 and then look up page 1. Example with 12 buttons per page and 30 entries: entries 0–11
		// fill page 0, at pointer 12 page 1 is made and linked both ways, at 24 page 2, whose last
		// 6 buttons stay empty.
		for (FileHandle fileOrDir : list) {
			// もしボタンが追加箇所より多くなってしまった場合、ページを増やします
			if (_buttons.size <= _pointer) {
				generatePage();
				_pages.get(_pagePointer++).addNext(); // まずpagePointerを使ってから増やします
				_pages.get(_pagePointer).addPrev(); // インクリメント後の_pagePointerが新しいページを指します
			}
			_buttons.get(_pointer++).setText(fileOrDir.name(), fileOrDir);
		}
	}
	
	/**
	 * Same filling and page growth as populatePages, using the project fields.
	 */
	public void populateProjectPages() {
		// まず最上位層から
		_root = Gdx.files.external(File.separator);
		FileHandle list[] = _root.list();
		
		for (FileHandle fileOrDir : list) {
			if (_projectButtons.size <= _projectPointer) {
				generateProjectPage();
				_projectPages.get(_projectPagePointer++).addNext(); // まずこっちを使ってからインクリメントします
				_projectPages.get(_projectPagePointer).addPrev();
			}
			_projectButtons.get(_projectPointer++).setText(fileOrDir.name(), fileOrDir);
		}
	}
	
	/**
	 * サブディレクトリに対してのページの生成を行います
	 * @param dir ディレクトリ
	 */
	private void populateSubPages(FileHandle dir) {
		// ディレクトリ -> 相対パスに変換します
		String dirPath = dir.file().getAbsolutePath().replace(_root.file().getAbsolutePath(), "");

		// ファイルリストの取得
		FileHandle list[] = Gdx.files.external(dirPath)
				.list();
		
		// 一番最初に戻るボタンを追加
		if (_root.file().getAbsolutePath().equals(dir.file().getAbsolutePath()) != true) {
			// Example: with _root at /sdcard and dir /sdcard/Music, dirPath is /Music, resolved
			// again relative to external storage; the ".." entry takes the first free button,
			// index 0 after reset, and is left out when dir is the root.
			_buttons.get(_pointer).setText(".."+File.separator, dir.parent());
			_pointer++;
		}
		
		for (FileHandle fileOrDir : list) {
			// The ".." entry counts toward a page's buttons, so a page can fill one entry sooner
			// than at the top level.
			if (_buttons.size <= _pointer) {
				generatePage();
				_pages.get(_pagePointer).addNext();
				_pagePointer++;
				_pages	.get(_pagePointer)
						.addPrev();
			}
			_buttons.get(_pointer).setText(fileOrDir.name(), fileOrDir);
			_pointer++;
		}
	}
	
	/**
	 * サブディレクトリを表示します
	 * @param dir
	 */
	private void populateProjectSubPages(FileHandle dir) {
		String dirPath = dir.file().getAbsolutePath().replace(_root.file().getAbsolutePath(), "");
		FileHandle list[] = Gdx.files.external(dirPath).list();
		
		if (_root.file().getAbsolutePath().equals(dir.file().getAbsolutePath()) != true) {
			_projectButtons.get(_projectPointer).setText(".."+File.separator, dir.parent());
			_projectPointer++;
		}
		
		for (FileHandle fileOrDir : list) {
			if (_projectButtons.size <= _projectPointer) {
				generateProjectPage();
				_projectPages.get(_projectPagePointer).addNext();
				_projectPagePointer++;
				_projectPages.get(_projectPagePointer).addPrev();
			}
			_projectButtons.get(_projectPointer).setText(fileOrDir.name(), fileOrDir);
			_projectPointer++;
		}
	}
}
