/*
 * Loads the app's textures in two stages through a lazily created singleton whose state is all
 * static. loadAll fills the name list, and each updateDecryption call reads one image from the
 * internal folder held in _dir, passes its bytes through Encrypt and writes the result to local
 * "temp". When the last image is written, loadAllImages queues every name with the AssetManager.
 * update and progress then drive that manager, and getTexture, getImage and getSprite return
 * finished textures with linear filtering and the scale factor set by AppDelegate. Since the
 * manager resolves local files under "temp/", only files already written there can load.
 */
package ixdenix.gameSoundFXPad.android;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.resolvers.LocalFileHandleResolver;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;

import java.io.File;
import java.io.IOException;

public class AssetHelper implements Disposable{
	protected static AssetHelper _instance;
	/**
	 * Uses LocalFileHandleResolver, so every queued path is relative to the app's local storage
	 * rather than the packaged assets.
	 */
	protected static AssetManager _manager;
	/**
	 * setSearchPath stores it with a trailing separator. With the empty default, getSearchPath
	 * throws StringIndexOutOfBoundsException because it takes substring(0, -1).
	 */
	protected static String _searchPath = "";
	protected static float _scaleFactor = 1;
	/**
	 * Internal folder for the current size class; updateDecryption and decryptFonts read from it,
	 * so it must be set by one of the queue methods, or left at "images", before they run.
	 */
	protected static String _dir = "images";
	protected static Array<String> _images;
	/**
	 * Next image to process in updateDecryption; length is the image count fixed by the last
	 * loadAll.
	 */
	protected static int _index;
	protected static int length;
	
	protected AssetHelper() {
		_manager = new AssetManager(
				new LocalFileHandleResolver());
		_images = new Array<String>();
		_index = 0;
	}
	
	/**
	 * Resets the static state and nulls _instance, so the next getInstance builds a new
	 * AssetManager; length is not reset.
	 */
	public void dispose() {
		_dir = "images";
		_images.clear();
		_index = 0;
		_manager.dispose();
		_instance = null;
	}
	
	public static AssetHelper getInstance() {
		if (_instance == null) {
			_instance = new AssetHelper();
		}
		return _instance;
	}
	
	/**
	 * Removes the temp folder along with every processed file in it, so images must be processed
	 * again before getTexture can find them.
	 */
	public void deleteTempDir() {
		FileHandle temp = Gdx.files.local("temp");
		temp.deleteDirectory();
	}
	
	/**
	 * Appends names without clearing the list, so calling it twice queues duplicates and doubles
	 * length.
	 */
	public void loadAll() {
		_images.add("backgroundBandPass.png");
		_images.add("backgroundChorus.png");
		_images.add("backgroundCompressor.png");
		_images.add("backgroundDelay.png");
		_images.add("backgroundDistortion.png");
		_images.add("backgroundEffectEmptyMiddle.png");
		_images.add("backgroundEffectEmptyRight.png");
		_images.add("backgroundFlanger.png");
		_images.add("backgroundHarmonizer.png");
		_images.add("backgroundHighPass.png");
		_images.add("backgroundLowPass.png");
		_images.add("backgroundReverb.png");
		_images.add("backgroundMaster.png");
		_images.add("button.png");
		_images.add("buttonAssign.png");
		_images.add("buttonAssign.pressed.png");
		_images.add("buttonFX.png");
		_images.add("buttonFX.pressed.png");
		_images.add("buttonLicense.png");
		_images.add("buttonLicenses.png");
		_images.add("buttonLoad.png");
		_images.add("buttonLoad.pressed.png");
		_images.add("buttonLoadAssign.png");
		_images.add("buttonLoadProject.png");
		_images.add("buttonLoop.png");
		_images.add("buttonLoop.pressed.png");
		_images.add("buttonOn.png");
		_images.add("buttonOn.pressed.png");
		_images.add("buttonPad.png");
		_images.add("buttonPad.pressed.png");
		_images.add("buttonPlay.png");
		_images.add("buttonPlay.pressed.png");
		_images.add("buttonRec.png");
		_images.add("buttonRec.pressed.png");
		_images.add("buttonRecPlay.png");
		_images.add("buttonRecPlay.pressed.png");
		_images.add("buttonRecStop.png");
		_images.add("buttonRecStop.pressed.png");
		_images.add("buttonSave.png");
		_images.add("buttonSave.pressed.png");
		_images.add("buttonSaveProject.png");
		_images.add("buttonSeq.png");
		_images.add("buttonSeq.pressed.png");
		_images.add("buttonStop.png");
		_images.add("buttonStop.pressed.png");
		_images.add("buttonVol.png");
		_images.add("buttonVol.pressed.png");
		_images.add("eqSlider.bar.png");
		_images.add("eqSlider.knob.png");
		_images.add("knob.png");
		_images.add("knobBig.png");
		_images.add("knobOneThirty.png");
		_images.add("knobTwentyK.png");
		_images.add("knobZeroFifty.png");
		_images.add("knobZeroFourteen.png");
		_images.add("knobZeroHundred.png");
		_images.add("knobZeroOne.png");
		_images.add("knobZeroPointNine.png");
		_images.add("knobZeroTen.png");
		_images.add("knobZeroTwenty.png");
		_images.add("knobZeroTwentyFour.png");
		_images.add("knobZeroTwoHundred.png");
		_images.add("labelAttack.png");
		_images.add("labelBPM.png");
		_images.add("labelCenter.png");
		_images.add("labelCutoff.png");
		_images.add("labelDepth.png");
		_images.add("labelDir.png");
		_images.add("labelDotGsproj.png");
		_images.add("labelDry.png");
		_images.add("labelFeedback.png");
		_images.add("labelFreq.png");
		_images.add("labelGain.png");
		_images.add("labelInterval.png");
		_images.add("labelLevel.png");
		_images.add("labelMaster.png");
		_images.add("labelPad.png");
		_images.add("labelQ.png");
		_images.add("labelRelease.png");
		_images.add("labelRoomSize.png");
		_images.add("labelThreshold.png");
		_images.add("labelTime.png");
		_images.add("labelWet.png");
		_images.add("leftArrow.png");
		_images.add("leftArrow.pressed.png");
		_images.add("leftArrowEffect.png");
		_images.add("rightArrow.png");
		_images.add("rightArrow.pressed.png");
		_images.add("rightArrowEffect.png");
		_images.add("slider.bar.png");
		_images.add("slider.knob.png");
		_images.add("tabBack.png");
		_images.add("tabBack.pressed.png");
		_images.add("tabEffect.png");
		_images.add("tabEffect.pressed.png");
		_images.add("tabEmpty.png");
		_images.add("tabEmptyBig.png");
		_images.add("tabEq.png");
		_images.add("tabEq.pressed.png");
		_images.add("tabFilter.png");
		_images.add("tabFilter.pressed.png");
		_images.add("textField.png");
		_images.add("textFieldLoad.png");
		_images.add("textFieldMain.png");
		_images.add("waveMenu.png");
		_images.add("window.png");
		_images.add("pad.png");
		_images.add("pad.pressed.png");
		_images.add("pad.sequenced.png");
		_images.add("padLoop.png");
		_images.add("policyButton.png");
		_images.add("watchAdSupportButton.png");
		length = _images.size;
	}
	
	public void loadAllImages() {
		for (String img : _images) {
			queueFile(img);
		}
	}
	
	/**
	 * Maps Director.SIZE to its folder (xlarge to xhgImages, large to hgImages, regular to images,
	 * anything else to sImages). It then writes the processed file to temp and queues it under the
	 * same name.
	 */
	public void decryptAndQueueFile(String filename) {
		FileHandle f = null;
		if (Director.SIZE == "xlarge") {
			_dir = "xhgImages";
		} else if (Director.SIZE == "large") {
			_dir = "hgImages";
		} else if (Director.SIZE == "regular") {
			_dir = "images";
		} else {
			_dir = "sImages";
		}
		f = Gdx.files.internal(_dir + File.separator + filename);
		decryptAndMove(f);
		_manager.load(_searchPath + filename, Texture.class);
	}
	
	/**
	 * Uses the same folder choice as decryptAndQueueFile, but copies the bytes to temp unchanged.
	 */
	public void moveAndQueueFile(String filename) {
		FileHandle f = null;
		if (Director.SIZE == "xlarge") {
			_dir = "xhgImages";
		} else if (Director.SIZE == "large") {
			_dir = "hgImages";
		} else if (Director.SIZE == "regular") {
			_dir = "images";
		} else {
			_dir = "sImages";
		}
		f = Gdx.files.internal(_dir + File.separator + filename);
		FileHandle temp = Gdx.files.local("temp" + File.separator + filename);
		// The copy keeps the file's own name in temp, which copyTo makes when it is missing.
		f.copyTo(temp);
		_manager.load(_searchPath + filename, Texture.class);
	}
	
	public void queueFile(String filename) {
		_manager.load(_searchPath + filename, Texture.class);
	}
	
	public void finishLoading() {
		_manager.finishLoading();
	}
	
	/**
	 * Throws if the texture has not finished loading, so call it only after update returns true or
	 * after finishLoading.
	 */
	public Texture getTexture(String filename) {
		Texture tex = _manager.get(_searchPath + filename, Texture.class);
		tex.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		return tex;
	}
	
	/**
	 * Centring the origin makes scaling by _scaleFactor shrink or grow the image about its middle
	 * rather than its corner.
	 */
	public Image getImage(String filename) {
		Image img = new Image(getTexture(filename));
		img.setOrigin(Align.center);
		img.setScale(_scaleFactor);
		return img;
	}
	
	public Sprite getSprite(String filename) {
		Texture tex = getTexture(filename);
		Sprite sprite = new Sprite(tex);
		sprite.setOriginCenter();
		sprite.setScale(_scaleFactor);
		return sprite;
	}
	
	/**
	 * Processes at most one image per call, so the caller can show progress between calls. It
	 * returns true once all images are written, and the call that writes the last one also queues
	 * them all. With an empty list it returns true at once and queues nothing.
	 */
	public boolean updateDecryption() {
		if (_index < length) {
			FileHandle f = null;
			f = Gdx.files.internal(_dir + File.separator + _images.get(_index));
			decryptAndMove(f);
			_index ++;
			if (_index >= length) {
				loadAllImages();
			}
		}
		return (_index >= length);
	}
	
	public boolean update() {
		return _manager.update();
	}
	
	/**
	 * Fraction of images written; for example, 10 of 40 gives 0.25. With length 0 this is 0f/0,
	 * which is NaN.
	 */
	public float progressDecryption() {
		return (float) _index / length;
	}
	
	public float progress() {
		return _manager.getProgress();
	}
	
	public void setSearchPath(String path) {
		_searchPath = path + File.separator;
	}
	
	public String getSearchPath() {
		// Drops the trailing separator added by setSearchPath, so "temp/" becomes "temp".
		return _searchPath.substring(0, _searchPath.length() - 1);
	}
	
	public void setScaleFactor(float scale) {
		_scaleFactor = scale;
	}
	
	public float getScaleFactor() {
		return _scaleFactor;
	}
	
	/**
	 * Writes the three font descriptors and their page images from _dir to temp, so they can be
	 * loaded from local storage like the images.
	 */
	public void decryptFonts() {
		FileHandle file = null, textMain = null, textFile = null;
		FileHandle png = null, textMainPng = null, textPng = null;
		file = Gdx.files.internal(_dir + File.separator + "font.fnt");
		textMain = Gdx.files.internal(_dir + File.separator + "textFieldFontMain.fnt");
		textFile = Gdx.files.internal(_dir + File.separator + "textFieldFont.fnt");
		png = Gdx.files.internal(_dir + File.separator + "font.png");
		textMainPng = Gdx.files.internal(_dir + File.separator + "textFieldFontMain.png");
		textPng = Gdx.files.internal(_dir + File.separator + "textFieldFont.png");
		decryptAndMove(file);
		decryptAndMove(textMain);
		decryptAndMove(textFile);
		decryptAndMove(png);
		decryptAndMove(textMainPng);
		decryptAndMove(textPng);
	}

	/**
	 * Reads the whole internal file, passes it through Encrypt and overwrites temp/<name> with the
	 * result. An IOException while creating the file is only printed.
	 */
	public void decryptAndMove(FileHandle file) {
		byte[] bytes = file.readBytes();
		FileHandle newFile = Gdx.files.local("temp" + File.separator + file.name());
		try {
			if (!newFile.exists()){
				newFile.file().createNewFile();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		byte[] bytePd = Encrypt.getInstance().encrypt(bytes);
		BinaryWriter bw = new BinaryWriter(newFile.file().getAbsolutePath());
		bw.write(bytePd);
		bw.close();
	}

	/**
	 * Works like decryptAndMove but writes to the given handle. createNewFile is called even when
	 * dst already exists, and the writer then replaces its contents.
	 */
	public void decryptAndMoveTo(FileHandle file, FileHandle dst) {
		byte[] bytes = file.readBytes();
		FileHandle newFile = dst;
		try {
			newFile.file().createNewFile(); 
		} catch (IOException e) {
			e.printStackTrace();
		}
		byte[] bytePd = Encrypt.getInstance().encrypt(bytes);
		BinaryWriter bw = new BinaryWriter(newFile.file().getAbsolutePath());
		bw.write(bytePd);
		bw.close();
	}


}
