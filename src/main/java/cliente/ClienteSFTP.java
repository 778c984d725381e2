package cliente;

import java.util.ArrayList;

import com.jcraft.jsch.ChannelSftp;
import com.jcraft.jsch.JSch;
import com.jcraft.jsch.JSchException;
import com.jcraft.jsch.Session;
import com.jcraft.jsch.SftpException;

/**
 * Cliente SFTP que lista las carpetas del servidor y descarga sus archivos.
 * El puerto se toma de la propiedad del sistema sftp.puerto (22 si no se indica).
 */
public class ClienteSFTP {

	/**
	 * Abre una sesión con el servidor; su llave se acepta sin known_hosts
	 */
	private Session abrirSesion(String usuario, String password, String url) throws JSchException
	{
		Session sesion = new JSch().getSession(usuario, url, Integer.getInteger("sftp.puerto", 22));
		sesion.setPassword(password);
		sesion.setConfig("StrictHostKeyChecking", "no");
		sesion.connect();
		return sesion;
	}

	/**
	 * Lista los archivos regulares de una carpeta del servidor
	 * @return los nombres separados por comas, o "" si no hay archivos o la carpeta no se pudo listar
	 */
	public String listadoArchivos(String usuario, String password, String url, String ruta)
	{
		Session sesion = null;
		try {
			sesion = abrirSesion(usuario, password, url);
			ChannelSftp canal = (ChannelSftp) sesion.openChannel("sftp");
			canal.connect();
			ArrayList<String> nombres = new ArrayList<String>();
			for (ChannelSftp.LsEntry entrada : canal.ls(ruta))
				if (entrada.getAttrs().isReg())
					nombres.add(entrada.getFilename());
			if (!nombres.isEmpty())
				return String.join(",", nombres);
		} catch (JSchException | SftpException e) {
			System.out.println("No se pudo listar " + ruta + ": " + e);
		} finally {
			if (sesion != null)
				sesion.disconnect();
		}
		return "";
	}

	/**
	 * Descarga un archivo del servidor a una ruta local
	 * @return true si el archivo se descargó
	 */
	public boolean descargarArchivo(String usuario, String password, String url, String rutaRemota, String rutaLocal)
	{
		Session sesion = null;
		try {
			sesion = abrirSesion(usuario, password, url);
			ChannelSftp canal = (ChannelSftp) sesion.openChannel("sftp");
			canal.connect();
			canal.get(rutaRemota, rutaLocal);
			return true;
		} catch (JSchException | SftpException e) {
			System.out.println("No se pudo descargar " + rutaRemota + ": " + e);
			return false;
		} finally {
			if (sesion != null)
				sesion.disconnect();
		}
	}
}
