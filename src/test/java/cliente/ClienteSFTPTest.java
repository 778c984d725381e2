/*
 * Runs ClienteSFTP against the shared test server from ServidorPrueba, which starts once and
 * points sftp.puerto at itself so the client reaches it. The tests check listing, the empty result
 * on failure, and download content.
 */
package cliente;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ClienteSFTPTest {
	private final ClienteSFTP cliente = new ClienteSFTP();

	@BeforeAll
	static void servidor() throws Exception {
		ServidorPrueba.iniciar();
	}

	@Test
	void listaSoloLosArchivosDeLaCarpeta() {
		// The server's listing order is not fixed, so the names are split and sorted before
		// comparing. The folder's subcarpeta is left out because only regular files are listed.
		String[] nombres = cliente.listadoArchivos(ServidorPrueba.USUARIO, ServidorPrueba.CLAVE, "127.0.0.1", ServidorPrueba.SESION1).split(",");
		Arrays.sort(nombres);
		assertArrayEquals(new String[] {"audio1.mp3", "video1.mp4"}, nombres);
	}

	@Test
	void sinAccesoRespondeLaCadenaVaciaLiteral() {
		// assertSame requires the very literal "" both for a rejected password and for a missing
		// folder, not just an equal string.
		assertSame("", cliente.listadoArchivos(ServidorPrueba.USUARIO, "otra", "127.0.0.1", ServidorPrueba.SESION1));
		assertSame("", cliente.listadoArchivos(ServidorPrueba.USUARIO, ServidorPrueba.CLAVE, "127.0.0.1", "/no/existe"));
	}

	@Test
	void descargaElArchivoOIndicaQueNoLlego(@TempDir Path local) throws Exception {
		String remoto = ServidorPrueba.SESION2 + "/audio2.mp3";
		assertTrue(cliente.descargarArchivo(ServidorPrueba.USUARIO, ServidorPrueba.CLAVE, "127.0.0.1", remoto, local + "/audio2.mp3"));
		// Each server file holds its own remote path as content, so reading it back shows the
		// right file arrived.
		assertEquals(remoto, Files.readString(local.resolve("audio2.mp3")));
		assertFalse(cliente.descargarArchivo(ServidorPrueba.USUARIO, ServidorPrueba.CLAVE, "127.0.0.1", remoto + ".no", local + "/otro.mp3"));
	}
}
