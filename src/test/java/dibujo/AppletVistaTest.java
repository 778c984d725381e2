/*
 * Drives AppletVista through its two start paths against the shared test server: the desktop path
 * via main, or init then visualizaVentana, and the applet path inside a JFrame via init then
 * start. Helpers find components by walking the container tree and press buttons on the event
 * thread. They poll with a 20-second limit for dialogs, frames and downloaded files, because
 * transfers run on a background thread and modal dialogs hold the click until a test disposes
 * them.
 */
package dibujo;

import static org.junit.jupiter.api.Assertions.*;

import cliente.ServidorPrueba;
import imagenes.PanelImagen;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTextField;
import javax.swing.ListModel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Las pruebas de la ventana, contra el servidor SFTP de las pruebas;
 * pulsan los botones reales y cierran ellas mismas cada diálogo modal.
 */
class AppletVistaTest {
	/**
	 * These are the files the window lists at start, drawn from both SESION1 and SESION2. They are
	 * kept sorted because every list comparison goes through ordenados.
	 */
	private static final List<String> ARCHIVOS = List.of("audio1.mp3", "audio2.mp3", "video1.mp4");

	@BeforeAll
	static void servidor() throws Exception {
		ServidorPrueba.iniciar();
	}

	@AfterEach
	void cerrarVentanas() throws Exception {
		// Every window is disposed on the event thread, including PantallaSecundaria frames and
		// windows left by a failed test, so the next test's searches by title start clean.
		SwingUtilities.invokeAndWait(() -> Arrays.stream(Window.getWindows()).forEach(Window::dispose));
	}

	@Test
	void arranqueDeEscritorio() throws Exception {
		AppletVista.main(new String[0]);
		// main returns no window, so it is found among the showing frames by its title.
		JFrame ventana = (JFrame) Arrays.stream(Frame.getFrames())
				.filter(f -> f.isShowing() && f.getTitle().equals("Applet de transferencia de archivos multimedia")).findFirst().get();
		assertEquals(5, buscarTodos(ventana, PanelImagen.class, p -> true).size());
		assertNotNull(buscar(ventana, JLabel.class, l -> l.getText().equals("Transferencia de archivos multimedia de la audiencia 136")));
		assertEquals(ARCHIVOS, ordenados(buscar(ventana, JList.class, l -> true).getModel()));
	}

	@Test
	void arranqueComoApplet() throws Exception {
		AppletVista applet = abrirApplet();
		// Stopping and starting again must still leave exactly five background panels and the same
		// three source files, with nothing added twice.
		applet.stop();
		applet.start();
		assertEquals(5, Arrays.stream(applet.getContentPane().getComponents()).filter(c -> c instanceof PanelImagen).count());
		assertEquals(ARCHIVOS, ordenados(applet.datosOrigen));
	}

	@Test
	void carpetaYBotonesDeLosListados(@TempDir Path carpeta) throws Exception {
		AppletVista vista = abrirVentana();
		pulsar(vista, "Ruta de Carpeta");
		JFileChooser selector = selector();
		enEDT(selector::cancelSelection);
		assertFalse(boton(vista, "Agregar todos").isEnabled());
		elegirCarpeta(vista, carpeta);
		assertEquals(carpeta.toFile().getAbsolutePath(), buscar(vista.ventana1, JTextField.class, t -> true).getText());
		assertTrue(boton(vista, "Transferir archivos").isEnabled());

		pulsar(vista, "Agregar todos");
		assertEquals(List.of(), ordenados(vista.datosOrigen));
		assertEquals(ARCHIVOS, ordenados(vista.datosDestino));
		enEDT(() -> vista.listaDestino.setSelectedIndex(0));
		Object quitado = vista.datosDestino.get(0);
		pulsar(vista, "Quitar uno");
		assertEquals(List.of(quitado), ordenados(vista.datosOrigen));
		pulsar(vista, "Quitar todos");
		assertEquals(ARCHIVOS, ordenados(vista.datosOrigen));
		assertEquals(0, vista.datosDestino.getSize());

		// Indices 0 and 2 are picked. After Agregar uno, the destination must hold exactly those
		// two in that order, and the source keeps one item.
		List<Object> elegidos = List.of(vista.datosOrigen.get(0), vista.datosOrigen.get(2));
		enEDT(() -> vista.listaOrigen.setSelectedIndices(new int[] {0, 2}));
		pulsar(vista, "Agregar uno");
		assertEquals(elegidos, Arrays.asList(vista.datosDestino.toArray()));

		enEDT(() -> vista.listaOrigen.clearSelection());
		// With nothing selected, Agregar uno opens the modal "Selección no válida" dialog. pulsar
		// does not block on it, so the test can close it, and both lists stay as they were.
		pulsar(vista, "Agregar uno");
		cerrarDialogo("Selección no válida");
		assertEquals(1, vista.datosOrigen.getSize());
		assertEquals(2, vista.datosDestino.getSize());
	}

	@Test
	void transferenciaDeArchivos(@TempDir Path carpeta) throws Exception {
		AppletVista vista = abrirVentana();
		elegirCarpeta(vista, carpeta);
		// An empty destination list only shows a dialog; no PantallaSecundaria is opened.
		pulsar(vista, "Transferir archivos");
		cerrarDialogo("Lista de archivos a transferir vacía");
		assertFalse(Arrays.stream(Frame.getFrames()).anyMatch(f -> f instanceof PantallaSecundaria && f.isShowing()));

		List<Object> origen = Arrays.asList(vista.datosOrigen.toArray());
		enEDT(() -> vista.listaOrigen.setSelectedIndices(new int[] {origen.indexOf("audio1.mp3"), origen.indexOf("audio2.mp3")}));
		pulsar(vista, "Agregar uno");
		pulsar(vista, "Transferir archivos");
		// A real transfer hides ventana1, shows PantallaSecundaria and refills the source with all
		// three files. The downloads land in carpeta/136 on a background thread, so the checks
		// poll until both files exist and hold their own remote paths.
		assertFalse(vista.ventana1.isShowing());
		assertTrue(Arrays.stream(Frame.getFrames()).anyMatch(f -> f instanceof PantallaSecundaria && f.isShowing()));
		assertEquals(ARCHIVOS, ordenados(vista.datosOrigen));
		Path destino = carpeta.resolve("136");
		esperar(() -> Files.exists(destino.resolve("audio1.mp3")) && Files.exists(destino.resolve("audio2.mp3")));
		esperar(() -> Files.readString(destino.resolve("audio1.mp3")).equals(ServidorPrueba.SESION1 + "/audio1.mp3")
				&& Files.readString(destino.resolve("audio2.mp3")).equals(ServidorPrueba.SESION2 + "/audio2.mp3"));
	}

	@Test
	void dosTransferenciasEnElApplet(@TempDir Path carpeta) throws Exception {
		AppletVista applet = abrirApplet();
		elegirCarpeta(applet, carpeta);
		// Two transfers of one file each from the same applet must each open their own
		// PantallaSecundaria. Sorted, each list reads the final line first, since uppercase T
		// sorts before lowercase letters.
		for (String archivo : List.of("audio1.mp3", "video1.mp4")) {
			enEDT(() -> applet.listaOrigen.setSelectedIndex(Arrays.asList(applet.datosOrigen.toArray()).indexOf(archivo)));
			pulsar(applet, "Agregar uno");
			pulsar(applet, "Transferir archivos");
		}
		esperar(() -> Arrays.stream(Frame.getFrames()).filter(f -> f instanceof PantallaSecundaria && f.isShowing())
				.map(f -> ordenados(buscar(f, JList.class, l -> true).getModel()).toString()).sorted().toList()
				.equals(List.of("[Transferencia terminada, audio1.mp3: transferido]", "[Transferencia terminada, video1.mp4: transferido]")));
	}

	/** El camino de main: init() y luego visualizaVentana() */
	private static AppletVista abrirVentana() {
		AppletVista vista = new AppletVista();
		vista.init();
		vista.visualizaVentana();
		return vista;
	}

	/** El camino del navegador: el applet en su contenedor, init() y luego start() */
	private static AppletVista abrirApplet() {
		AppletVista applet = new AppletVista();
		new JFrame().add(applet);
		applet.init();
		applet.start();
		return applet;
	}

	/** Pulsa "Ruta de Carpeta" y aprueba la carpeta en el JFileChooser */
	private static void elegirCarpeta(AppletVista vista, Path carpeta) throws Exception {
		pulsar(vista, "Ruta de Carpeta");
		JFileChooser selector = selector();
		enEDT(() -> {
			selector.setSelectedFile(carpeta.toFile());
			selector.approveSelection();
		});
		// This empty event-thread call lets the events queued by the approval run before the test
		// goes on.
		enEDT(() -> {});
	}

	private static JFileChooser selector() throws Exception {
		// The chooser sits inside a modal dialog titled "Titulo", which is found by polling the
		// open windows.
		return buscar(esperarDialogo("Titulo"), JFileChooser.class, s -> true);
	}

	/** Busca el botón en el applet si start() lo construyó, si no en ventana1 */
	private static AbstractButton boton(AppletVista vista, String texto) {
		Container raiz = vista.getContentPane().getComponentCount() > 0 ? vista : vista.ventana1;
		return buscar(raiz, AbstractButton.class, b -> texto.equals(b.getText()));
	}

	/** Pulsa el botón en el hilo de eventos sin esperar, por si abre un diálogo modal, y espera a que termine si no lo abre */
	private static void pulsar(AppletVista vista, String texto) throws Exception {
		AbstractButton b = boton(vista, texto);
		SwingUtilities.invokeLater(b::doClick);
		// This returns once the click has run. If the click opened a modal dialog, it returns once
		// that dialog's own event loop reaches it, so the caller never waits on the dialog.
		enEDT(() -> {});
	}

	private static void cerrarDialogo(String titulo) throws Exception {
		Dialog dialogo = esperarDialogo(titulo);
		enEDT(dialogo::dispose);
		// This waits until the code that resumes after the modal dialog has finished, before the
		// test reads the lists.
		enEDT(() -> {});
	}

	private static Dialog esperarDialogo(String titulo) throws Exception {
		Dialog[] encontrado = new Dialog[1];
		// The assignment inside the condition keeps the found dialog in a one-slot array, because
		// a lambda cannot assign a local variable.
		esperar(() -> (encontrado[0] = (Dialog) Arrays.stream(Window.getWindows())
				.filter(w -> w instanceof Dialog && w.isShowing() && titulo.equals(((Dialog) w).getTitle())).findFirst().orElse(null)) != null);
		return encontrado[0];
	}

	interface Condicion { boolean cumple() throws Exception; }
	interface Accion { void hacer() throws Exception; }

	private static void esperar(Condicion condicion) throws Exception {
		// Checked every 100 ms. Running past 20 seconds fails the test with "tiempo agotado"
		// instead of hanging.
		long limite = System.currentTimeMillis() + 20000;
		while (!condicion.cumple()) {
			assertTrue(System.currentTimeMillis() < limite, "tiempo agotado");
			Thread.sleep(100);
		}
	}

	/**
	 * Runs the action on the event thread and waits for it. A checked exception is wrapped in
	 * RuntimeException, which invokeAndWait then rethrows as InvocationTargetException to the
	 * test.
	 */
	private static void enEDT(Accion accion) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			try {
				accion.hacer();
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
	}

	/**
	 * Each element is turned into text with toString and sorted in natural order, so models
	 * compare regardless of order. An empty model gives an empty list.
	 */
	private static List<String> ordenados(ListModel modelo) {
		List<String> lista = new ArrayList<>();
		for (int i = 0; i < modelo.getSize(); i++)
			lista.add(modelo.getElementAt(i).toString());
		lista.sort(null);
		return lista;
	}

	private static <T> T buscar(Container raiz, Class<T> tipo, Predicate<T> filtro) {
		// Returns the first match in depth-first order. With no match, get(0) throws
		// IndexOutOfBoundsException and the test fails.
		return buscarTodos(raiz, tipo, filtro).get(0);
	}

	private static <T> List<T> buscarTodos(Container raiz, Class<T> tipo, Predicate<T> filtro) {
		List<T> encontrados = new ArrayList<>();
		// Every Container is searched further, even one that already matched, so matches nested
		// inside matches are also collected.
		for (Component c : raiz.getComponents()) {
			if (tipo.isInstance(c) && filtro.test(tipo.cast(c)))
				encontrados.add(tipo.cast(c));
			if (c instanceof Container)
				encontrados.addAll(buscarTodos((Container) c, tipo, filtro));
		}
		return encontrados;
	}
}
