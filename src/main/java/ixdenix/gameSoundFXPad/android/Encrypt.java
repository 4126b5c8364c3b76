package ixdenix.gameSoundFXPad.android;

/**
 * 暗号化クラス
 */
public class Encrypt {

/*** 変数 ***/
	/** 暗号用文字列 */
	private static String _passcord = "ENCRYPTION_KEY_PLACEHOLDER";
	/** Singleton */
	private static Encrypt _instance = null;
	
/*** 関数 ***/
	/**
	 * インスタンスを生成する
	 * Singleton
	 * 
	 * @return _instance
	 */
	public static Encrypt getInstance(){
	  if(_instance==null){
	    _instance = new Encrypt();
	  }
	  return _instance;
	}
	
	/**
	 * 暗号化文字列をセットする
	 * 
	 * @param pass 文字列
	 */
	public void setPass(String pass){
		_passcord = pass;
	}
	
	/**
	 * 暗号化処理(復号化を兼ねる)
	 * 
	 * @param strData 変換前データ
	 * @return 変換後データ
	 */
	public byte[] encrypt( byte[] strData ){

	    // 暗号化キーワードをbyte配列に変換する
	    byte[] passcord = _passcord.getBytes();

	    int pLen = passcord.length;
	    int len = strData.length;
	    byte[] data = new byte[len];
	    // byte配列のサイズ分、for文を回し暗号化していく
	    for ( int i = 0; i < len; i++ ) {
	        data[i] = ( byte ) ( strData[i] ^ passcord[ i % pLen ] );
	    }

	    // 暗号化されたbyte配列を返す
	    return data;
	}  
}
