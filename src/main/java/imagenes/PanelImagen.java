package imagenes;

import java.awt.Graphics;
import java.awt.Image;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

/**
 * Panel que pinta como fondo la imagen de su posición, escalada al tamaño del panel
 * y debajo de sus componentes.
 */
public class PanelImagen extends JPanel {
	private static final long serialVersionUID = 1L;
	private Image imagen;

	/**
	 * Crea el panel con la imagen /imagenes/&lt;posicion&gt;.png de los recursos del programa
	 * @param posicion, la posición del panel en la ventana
	 */
	public PanelImagen(PosicionPanel posicion) {
		imagen = new ImageIcon(PanelImagen.class.getResource(posicion.name().toLowerCase() + ".png")).getImage();
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		g.drawImage(imagen, 0, 0, getWidth(), getHeight(), this);
	}
}
