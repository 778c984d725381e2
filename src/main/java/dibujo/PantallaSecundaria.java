package dibujo;

import cliente.ClienteSFTP;

import java.awt.BorderLayout;
import java.awt.Font;
import java.util.ArrayList;

import javax.swing.DefaultListModel;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

/**
 * Ventana secundaria que descarga los archivos seleccionados y muestra el
 * resultado de cada uno y el avance de la transferencia.
 */
public class PantallaSecundaria extends JFrame {
	private static final long serialVersionUID = 1L;
	private DefaultListModel datosArchivos = new DefaultListModel();
	private JProgressBar barraProgreso = new JProgressBar();

	/**
	 * Construye la ventana de transferencia de una audiencia
	 * @param S_Audiencia, la audiencia cuyos archivos se transfieren
	 */
	public PantallaSecundaria(String S_Audiencia)
	{
		super("Transferencia de archivos multimedia");
		JLabel etiqueta= new JLabel("Archivos transferidos de la audiencia " + S_Audiencia, JLabel.CENTER);
		etiqueta.setFont(new Font("Helvetica", Font.ITALIC,14));
		getContentPane().add(etiqueta, BorderLayout.NORTH);
		getContentPane().add(new JScrollPane(new JList(datosArchivos)), BorderLayout.CENTER);
		barraProgreso.setStringPainted(true);
		getContentPane().add(barraProgreso, BorderLayout.SOUTH);
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);//Al cerrar esta ventana termina el programa, como con la ventana principal
	}

	/**
	 * Descarga en un hilo aparte cada archivo S_ListadoPaths[i] + S_ListadoArchivos[i]
	 * en la carpeta &lt;S_RepositorioLocal&gt;/&lt;S_Audiencia&gt;, mostrando el resultado de cada uno
	 * @param S_JAVS, recibido de AppletVista; no se utiliza
	 */
	public void inicializandoDatos(final ArrayList S_ListadoArchivos, final ArrayList S_ListadoPaths, final String S_RepositorioLocal,
			final String S_Audiencia, final String S_Usuario, final String S_Password, final String S_Url, String S_JAVS)
	{
		final int total=S_ListadoArchivos.size();
		barraProgreso.setMaximum(total);
		for(int i=0;i<total;i++)
			datosArchivos.addElement(S_ListadoArchivos.get(i) + ": en espera");
		new Thread(new Runnable() {
			public void run() {
				ClienteSFTP clienteSFTP=new ClienteSFTP();
				for(int i=0;i<total;i++)
				{
					String S_Archivo=S_ListadoArchivos.get(i).toString();
					boolean descargado=clienteSFTP.descargarArchivo(S_Usuario, S_Password, S_Url, S_ListadoPaths.get(i) + S_Archivo,
							S_RepositorioLocal + "/" + S_Audiencia + "/" + S_Archivo);
					mostrar(i, S_Archivo + (descargado ? ": transferido" : ": error en la transferencia"));
				}
				mostrar(total, "Transferencia terminada");
			}
		}).start();
	}

	/**
	 * Muestra en el hilo de eventos el resultado del archivo i, o la línea final si i es el total
	 */
	private void mostrar(final int i, final String texto)
	{
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				if(i<datosArchivos.getSize())
					datosArchivos.set(i, texto);
				else
					datosArchivos.addElement(texto);
				barraProgreso.setValue(Math.min(i + 1, barraProgreso.getMaximum()));
			}
		});
	}
}
