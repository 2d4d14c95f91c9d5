package lib.unat.various;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.Base64InputStream;
import android.webkit.MimeTypeMap;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Files of the application: its folder in Downloads, loading, base64 decoding, unzipping and
 * opening a file in the app that handles its type.
 */
public class FileServices {

	public static final String APP_DIR_NAME = "UnAT";

	/** Downloads/UnAT, made when missing. */
	public static File getAppDirIn_Downloads(){
		File cDir = new File( Environment.getExternalStoragePublicDirectory( Environment.DIRECTORY_DOWNLOADS ), APP_DIR_NAME );
		cDir.mkdirs();
		return cDir;
	}

	/** Downloads/UnAT/_subDir, made when missing. */
	public static File getAppDirIn_Downloads(String _subDir){
		File cDir = new File( getAppDirIn_Downloads(), _subDir );
		cDir.mkdirs();
		return cDir;
	}

	/** The path of Downloads/UnAT/_fileName when that file exists, null otherwise. */
	public static String appDir_Dw_checkIfFileExists(String _fileName){
		File cFile = new File( getAppDirIn_Downloads(), _fileName );
		return cFile.isFile() ? cFile.getAbsolutePath() : null;
	}

	/** The whole file as UTF-8 text; null when it can't be read. */
	public static String service_loadFileToString(String _filePath){
		try {
			InputStream cIn = new FileInputStream( _filePath );
			try {
				return new String( readAll( cIn ), "UTF-8" );
			} finally {
				cIn.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	/** Decodes the base64 text of _b64File into _targetFile; its path, or null on failure. */
	public static String service_processBase64FileToBinary(String _b64File, String _targetFile){
		try {
			InputStream cIn = new Base64InputStream( new FileInputStream( _b64File ), android.util.Base64.DEFAULT );
			OutputStream cOut;
			try {
				cOut = new FileOutputStream( _targetFile, false );
			} catch (IOException e) {
				cIn.close();
				throw e;
			}
			try {
				copy( cIn, cOut );
			} finally {
				cIn.close();
				cOut.close();
			}
			return new File( _targetFile ).getAbsolutePath();
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	/** Asks the device to open the file in the app that shows its type. */
	public static void sendIntentToOpenFile(Context _cont, String _filePath){
		File cFile = new File( _filePath );
		String cExt = MimeTypeMap.getFileExtensionFromUrl( Uri.fromFile( cFile ).toString() );
		String cMime = MimeTypeMap.getSingleton().getMimeTypeFromExtension( cExt == null ? "" : cExt.toLowerCase() );
		Intent cIntent = new Intent( Intent.ACTION_VIEW );
		cIntent.setDataAndType( Uri.fromFile( cFile ), cMime == null ? "*/*" : cMime );
		cIntent.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
		try {
			_cont.startActivity( cIntent );
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
		}
	}

	/** Unpacks _zipFile into _targetDir; an entry whose name leads outside _targetDir is refused. */
	public static void unzip(File _zipFile, File _targetDir) throws IOException {
		String cDirPath = _targetDir.getCanonicalPath();
		ZipInputStream zis = new ZipInputStream( new FileInputStream( _zipFile ) );
		try {
			ZipEntry ze;
			while ( (ze = zis.getNextEntry()) != null ) {
				File cFile = new File( _targetDir, ze.getName() );
				String cFilePath = cFile.getCanonicalPath();
				if ( !cFilePath.equals( cDirPath ) && !cFilePath.startsWith( cDirPath + File.separator ) ) {
					throw new IOException( "Zip entry outside target folder: " + ze.getName() );
				}
				if ( ze.isDirectory() ) {
					cFile.mkdirs();
				} else {
					cFile.getParentFile().mkdirs();
					OutputStream cOut = new FileOutputStream( cFile, false );
					try {
						copy( zis, cOut );
					} finally {
						cOut.close();
					}
				}
				zis.closeEntry();
			}
		} finally {
			zis.close();
		}
	}

	private static byte[] readAll(InputStream _in) throws IOException {
		ByteArrayOutputStream cOut = new ByteArrayOutputStream();
		copy( _in, cOut );
		return cOut.toByteArray();
	}

	private static void copy(InputStream _in, OutputStream _out) throws IOException {
		byte[] buf = new byte[8192];
		int n;
		while ( (n = _in.read(buf)) > 0 ) _out.write( buf, 0, n );
	}
}
