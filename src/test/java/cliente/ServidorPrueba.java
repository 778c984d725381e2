package cliente;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.apache.sshd.common.file.virtualfs.VirtualFileSystemFactory;
import org.apache.sshd.server.SshServer;
import org.apache.sshd.server.keyprovider.SimpleGeneratorHostKeyProvider;
import org.apache.sshd.sftp.server.SftpSubsystemFactory;

/**
 * Servidor SFTP de las pruebas (Apache MINA SSHD) en 127.0.0.1, con la raíz en una carpeta temporal
 * que tiene dos carpetas de sesión de S_Path. Al iniciarse apunta sftp.url y sftp.puerto a él.
 */
public class ServidorPrueba {
	public static final String USUARIO = "usuario_demo";
	public static final String SESION1 = "/.JAVS/Sessions/01872778-7104-44a2-9a5e-7e3a3265a1bf";
	public static final String SESION2 = "/.JAVS/Sessions/13bb12da-e6f8-4e82-ae74-ca7d9543aac2";
	/** La contraseña tal como la tiene init() */
	public static final String CLAVE = "<PASSWORD>";
	private static Path raiz;

	public static synchronized void iniciar() throws IOException {
		if (raiz != null)
			return;
		raiz = Files.createTempDirectory("sftp");
		escribir(SESION1 + "/audio1.mp3");
		escribir(SESION1 + "/video1.mp4");
		Files.createDirectories(raiz.resolve(SESION1.substring(1) + "/subcarpeta"));
		escribir(SESION2 + "/audio2.mp3");
		SshServer servidor = SshServer.setUpDefaultServer();
		servidor.setHost("127.0.0.1");
		servidor.setPort(0);
		servidor.setKeyPairProvider(new SimpleGeneratorHostKeyProvider());
		servidor.setPasswordAuthenticator((usuario, password, sesion) -> USUARIO.equals(usuario) && CLAVE.equals(password));
		servidor.setSubsystemFactories(List.of(new SftpSubsystemFactory()));
		servidor.setFileSystemFactory(new VirtualFileSystemFactory(raiz));
		servidor.start();
		System.setProperty("sftp.url", "127.0.0.1");
		System.setProperty("sftp.puerto", String.valueOf(servidor.getPort()));
	}

	/** El contenido de cada archivo del servidor es su propia ruta */
	private static void escribir(String ruta) throws IOException {
		Path archivo = raiz.resolve(ruta.substring(1));
		Files.createDirectories(archivo.getParent());
		Files.writeString(archivo, ruta);
	}
}
