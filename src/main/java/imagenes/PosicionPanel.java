package imagenes;

/**
 * Posiciones de los paneles de la ventana; cada una tiene su imagen de fondo.
 */
public enum PosicionPanel {
	SUPERIOR, INFERIOR, CENTRAL, IZQUIERDO, DERECHO
}
