package dibujo;

import cliente.ClienteSFTP;

import imagenes.PanelImagen;
import imagenes.PosicionPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;

import javax.swing.BoxLayout;
import javax.swing.DefaultListModel;
import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;

/**
 * Applet que muestra el listado de archivos de un servidor SFTP y permite
 * seleccionar los que se transferirán a un directorio local.
 */
public class AppletVista extends JApplet {
	private static final long serialVersionUID = -5807365968277501395L;
	private JPanel panelSuperior, panelInferior;
	private JPanel panelIzquierdo, panelDerecho, panelCentral;
	private BorderLayout borderLayout1;
	private JButton btnAgregarTodo, btnAgregar, btnQuitarTodo, btnQuitar, btnTransferir,btnAbrirExploradorArchivo;
	private JFileChooser selectorExploradorArchivo;
	private JTextField txfRutaSeleccionada;
	private JLabel lbRuta;
	private JScrollBar scrollBar;//Elemento utilizado para visualizar la ruta completa
	
	DefaultListModel datosOrigen;
	JList listaOrigen;
	DefaultListModel datosDestino;
	JList listaDestino;
    JList listaDestinoArch;
	public AppletVista() {
		setSize(100, 100);
	}
	
	/**
	 * The frame is created with every instance, even when the code runs as an applet and the frame
	 * is never shown.
	 */
	JFrame ventana1 = new JFrame("Applet de transferencia de archivos multimedia");//Ventana principal o primaria  
	private String S_Usuario="", S_Password="", S_Url="", S_RepositorioLocal="", S_Audiencia="", S_JAVS="", S_Path="";
	ArrayList  S_ArchivosSFTP= new ArrayList(); 
	ArrayList  S_PathsArchivosSFTP= new ArrayList(); 
	ArrayList  S_ListadoArchivos = new ArrayList(); 
	ArrayList  S_ListadoPaths = new ArrayList(); 
	
	@Override
	public void init(){
		
			 S_Usuario="usuario_demo";
			 S_Password="<PASSWORD>";
			 S_Url=System.getProperty("sftp.url", "10.10.30.12");
			 S_Audiencia="136";
			 S_JAVS="hbj";
			 S_Path="/.JAVS/Sessions/01872778-7104-44a2-9a5e-7e3a3265a1bf,/.JAVS/Sessions/13bb12da-e6f8-4e82-ae74-ca7d9543aac2,/.JAVS/Sessions/14b72387-8f53-42a7-a37f-00f88b63b5b7,/.JAVS/Sessions/1aa2ea29-b978-410f-8066-3f7d20b29baa,/.JAVS/Sessions/50cdc23b-bd62-4e17-bda6-420bc9244262"; 
		
	}
	
	/**
	 * El método estático principal del programa que funge como el iniciador del programa
	 * @param args, un arreglo de argumentos o datos enviados desde consola al iniciar el programa
	 */
	public static void main(String args[])
	{
		    AppletVista ventana = new AppletVista();
		    ventana.init();
		    ventana.visualizaVentana();
	}
	
	
	/**
	 * Método utilizado para la configuración principal de la ventana que se mostrará al usuario
	 */
	public void visualizaVentana(){
		
		// The content must be built before pack so the frame can size itself to the panels.
		// setBounds then replaces that size with 1200x500.
		construyeTodo(ventana1.getContentPane());
		ventana1.pack();// Compactar la ventana
		ventana1.setVisible(true);// Hacer visible la ventana
		ventana1.setBounds(0,0, 1200, 500);
		ventana1.setDefaultCloseOperation(javax.swing.JFrame.EXIT_ON_CLOSE);//Evento para que al darle click, en el botón de cerrar (X), se cierre el programa
	}
	/**
	 * Method que inicia la ventana en demostración solo cuando es visualizada desde el navegador, así como la ejecución del mismo
	 */
	public void start() {
		// As an applet, the panels are built directly into the applet's content. main builds them
		// into ventana1 instead. Only the first start builds them; a later one, when the page is
		// shown again, keeps them.
		if(panelCentral==null)
			construyeTodo(this);
	}
	
	/**
	 * Metodo que construye todo el panel
	 * @param contenedor
	 */
	private void construyeTodo(Container contenedor)
	{
		construyePanelInferior();
		construyePanelSuperior();
		// Building the left panel also contacts the server and fills the source list, so the
		// window is not shown until the listing finishes.
		construyePanelIzquierdo();
		construyePanelDerecho();
		construyePanelCentral();
		borderLayout1=new BorderLayout();
		borderLayout1.setHgap(20);
		borderLayout1.setVgap(20);
		contenedor.setLayout(borderLayout1);
		contenedor.add(panelCentral, BorderLayout.CENTER);
		contenedor.add(panelSuperior, BorderLayout.NORTH);
		contenedor.add(panelInferior, BorderLayout.SOUTH);
		contenedor.add(panelIzquierdo, BorderLayout.WEST);
		contenedor.add(panelDerecho, BorderLayout.EAST);  
	}
	
	/**
	 * Método utilizado para la creación del panel superior de la ventana
	 */
	private void construyePanelSuperior()
	{
		panelSuperior = new PanelImagen(PosicionPanel.SUPERIOR);
		panelSuperior.setLayout(new FlowLayout());
		panelSuperior.setForeground(Color.BLACK);
		JLabel etiqueta= new JLabel("Transferencia de archivos multimedia de la audiencia " + S_Audiencia, JLabel.CENTER);
		etiqueta.setFont(new Font("Helvetica", Font.ITALIC,14));
		panelSuperior.add(etiqueta, BorderLayout.CENTER);
	}
	
	/**
	 * Método utilizado para la creación del panel inferior de la ventana
	 */
	private void construyePanelInferior()
	{
		panelInferior=new PanelImagen(PosicionPanel.INFERIOR);
		panelInferior.setLayout(new FlowLayout());
		panelInferior.setForeground(Color.BLACK);
	    JLabel etiqueta= new JLabel("Seleccione uno o varios archivos del listado de la izquierda para posicionarlos en el listado de archivos a transferir...");
		etiqueta.setFont(new Font("Helvetica", Font.ITALIC,12));
		panelInferior.add(etiqueta);
	}
	
	/**
	 * Método utilizado para la creación del panel central de la ventana (botones y ruta seleccionada)
	 */
	private void construyePanelCentral()
	{
		panelCentral=new PanelImagen(PosicionPanel.CENTRAL);
		panelCentral.setLayout(new GridBagLayout());
		panelCentral.setPreferredSize(new Dimension(250, 180));
		panelCentral.setMaximumSize(panelCentral.getPreferredSize());
		panelCentral.setMinimumSize(panelCentral.getPreferredSize());
		btnTransferir=new JButton("Transferir archivos");
		btnAgregarTodo=new JButton("Agregar todos");
		btnAgregar=new JButton("Agregar uno");
		btnQuitarTodo=new JButton("Quitar todos");
		btnQuitar=new JButton("Quitar uno");
		btnAbrirExploradorArchivo= new JButton("Ruta de Carpeta");
		selectorExploradorArchivo=new JFileChooser();
		
		btnTransferir.setPreferredSize(new Dimension(200, 50));
		btnTransferir.setMaximumSize(btnTransferir.getPreferredSize());
		btnTransferir.setMinimumSize(btnTransferir.getPreferredSize());
		
		btnAgregar.setPreferredSize(new Dimension(200, 50));
		btnAgregar.setMaximumSize(btnAgregar.getPreferredSize());
		btnAgregar.setMinimumSize(btnAgregar.getPreferredSize());
		
		btnAgregarTodo.setPreferredSize(new Dimension(200, 50));
		btnAgregarTodo.setMaximumSize(btnAgregarTodo.getPreferredSize());
		btnAgregarTodo.setMinimumSize(btnAgregarTodo.getPreferredSize());
		
		btnQuitarTodo.setPreferredSize(new Dimension(200, 50));
		btnQuitarTodo.setMaximumSize(btnQuitarTodo.getPreferredSize());
		btnQuitarTodo.setMinimumSize(btnQuitarTodo.getPreferredSize());
		
		btnQuitar.setPreferredSize(new Dimension(200, 50));
		btnQuitar.setMaximumSize(btnQuitar.getPreferredSize());
		btnQuitar.setMinimumSize(btnQuitar.getPreferredSize());
		
		btnAbrirExploradorArchivo.setPreferredSize(new Dimension(200, 20));
		btnAbrirExploradorArchivo.setMaximumSize(btnAbrirExploradorArchivo.getPreferredSize());
		btnAbrirExploradorArchivo.setMinimumSize(btnAbrirExploradorArchivo.getPreferredSize());
		
		btnTransferir.setAlignmentX(Component.CENTER_ALIGNMENT);
		btnAgregarTodo.setAlignmentX(Component.CENTER_ALIGNMENT);
		btnAgregar.setAlignmentX(Component.CENTER_ALIGNMENT);
		btnQuitarTodo.setAlignmentX(Component.CENTER_ALIGNMENT);
		btnQuitar.setAlignmentX(Component.CENTER_ALIGNMENT);
		btnAbrirExploradorArchivo.setAlignmentX(Component.CENTER_ALIGNMENT);
		
		GridBagConstraints c=new GridBagConstraints();
		
		c.gridx=0;
		c.gridy=0;
		c.fill=GridBagConstraints.HORIZONTAL;
		c.weighty=100;//Extendiendo el peso de un elemento en Y
		panelCentral.add(btnTransferir,c);
		c.gridx=0;
		c.gridy=1;
		panelCentral.add(btnAgregarTodo,c);
		c.gridx=0;
		c.gridy=2;
		panelCentral.add(btnAgregar,c);
		c.gridx=0;
		c.gridy=3;
		panelCentral.add(btnQuitarTodo,c);
		c.gridx=0;
		c.gridy=4;
		panelCentral.add(btnQuitar,c);
		c.gridx=0;
		c.gridy=5;
		// crearPanelInterno creates txfRutaSeleccionada and scrollBar. It must run before
		// habilitarBtnsCentrales, which uses both. It also reads the preferred size of
		// btnAbrirExploradorArchivo, so that button must already be sized.
		panelCentral.add(crearPanelInterno(),c);//Panel interno con la ruta seleccionada
		c.gridx=0;
		c.gridy=6;
		panelCentral.add(btnAbrirExploradorArchivo,c);
		
		// The action buttons start disabled. They are enabled only after a folder is chosen, which
		// ensures S_RepositorioLocal is set before a transfer.
		habilitarBtnsCentrales(false);
		/*
		 * Procesamiento de los eventos
		 */
		ActionListener escucha=new BotonesAction();
		btnAgregarTodo.addActionListener(escucha);
		btnAgregar.addActionListener(escucha);
		btnQuitar.addActionListener(escucha);
		btnQuitarTodo.addActionListener(escucha);
		btnTransferir.addActionListener(escucha);
		btnAbrirExploradorArchivo.addActionListener(escucha);
	}
	/**
	 * Crea el panel interno con el campo de la ruta, su etiqueta y una barra de
	 * desplazamiento horizontal para ver la ruta completa.
	 */
	private JPanel crearPanelInterno()
	{
		JPanel panelInterno=new JPanel();
		panelInterno.setLayout(new BoxLayout(panelInterno, BoxLayout.Y_AXIS));
		this.txfRutaSeleccionada=new JTextField();
		this.lbRuta=new JLabel("Ruta:");
		lbRuta.setAlignmentY(Component.TOP_ALIGNMENT);
		txfRutaSeleccionada.setAlignmentY(Component.BOTTOM_ALIGNMENT);
		this.txfRutaSeleccionada.setPreferredSize(new Dimension(200,50));
		this.txfRutaSeleccionada.setEditable(false);
		// The field's maximum and minimum come from the folder button's 200x20 size, not from the
		// 200x50 preferred size set above.
		txfRutaSeleccionada.setMaximumSize(btnAbrirExploradorArchivo.getPreferredSize());
		txfRutaSeleccionada.setMinimumSize(btnAbrirExploradorArchivo.getPreferredSize());
		
		this.scrollBar=new JScrollBar(JScrollBar.HORIZONTAL);
		// The scroll bar shares the field's horizontal visibility model, so dragging it scrolls
		// the read-only field and shows a long path in full.
		scrollBar.setModel(txfRutaSeleccionada.getHorizontalVisibility());
		
		panelInterno.add(txfRutaSeleccionada);
		panelInterno.add(lbRuta);
		panelInterno.add(scrollBar);
		
		return panelInterno;
	}
	/**
	 * Metodo que se encarga de activar o desactivar los botones del panel central.
	 * Inicialmente se encuentran desactivados hasta que el usuario seleccione
	 * el directorio destino en el explorador de archivos.
	 * @param bandera
	 */
	private void habilitarBtnsCentrales(boolean bandera)
	{
		btnAgregarTodo.setEnabled(bandera);
		btnAgregar.setEnabled(bandera);
		btnQuitar.setEnabled(bandera);
		btnQuitarTodo.setEnabled(bandera);
		btnTransferir.setEnabled(bandera);
		txfRutaSeleccionada.setEnabled(bandera);
		scrollBar.setVisible(bandera);
	}
	

	/**
	 * Método utilizado para la creación del panel izquierdo de la ventana (Donde está el listado de los archivos de origen)
	 */
	private void construyePanelIzquierdo()
	{
		panelIzquierdo = new PanelImagen(PosicionPanel.IZQUIERDO);
		panelIzquierdo.setLayout(new BoxLayout(panelIzquierdo, BoxLayout.Y_AXIS));
		panelIzquierdo.setBackground(Color.red);
		
		datosOrigen = new DefaultListModel();
			listaOrigen = new JList(datosOrigen);
			listaOrigen.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
			JScrollPane scrollOrigen = new JScrollPane(listaOrigen);
			scrollOrigen.setPreferredSize(new Dimension(440, 130));
			
			panelIzquierdo.add(new JLabel("Listado de archivos"));
			panelIzquierdo.add(scrollOrigen);
			/**
			 *Obtiene el listado de archivos del servidor y llena el listado de origen.
			 */
			llenarOrigen();
			 
			panelIzquierdo.repaint();
	}
	
	/**
	 * Método utilizado para la creación del panel derecho de la ventana (Donde está el listado de los archivos que serán transferidos)
	 */
	private void construyePanelDerecho()
	{
		panelDerecho=new PanelImagen(PosicionPanel.DERECHO);
		panelDerecho.setBackground(Color.green);
		panelDerecho.setLayout(new BoxLayout(panelDerecho, BoxLayout.Y_AXIS));
		
        datosDestino = new DefaultListModel();
		listaDestino = new JList(datosDestino);
		listaDestino.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		JScrollPane scrollDestino = new JScrollPane(listaDestino);
		
		panelDerecho.add(new JLabel("Listado de archivos a transferir"));
		
		panelDerecho.add(scrollDestino);
	}
	/**
	 * Appends the names in listing order without clearing the model first. Calling it twice shows
	 * each name twice.
	 */
	public void fillthelist()
	{
         for(int i=0;i<S_ArchivosSFTP.size();i++)
         {
        	 datosOrigen.addElement(S_ArchivosSFTP.get(i).toString());
         }
		
	}
	
	public void obteniendoListado()
	{
		// One client instance is used for every directory in S_Path.
		ClienteSFTP clienteSFTP=new ClienteSFTP();
		
		if(S_Path != null)
	     {
	      // S_Path holds several remote directories separated by commas. Each one is listed on its
	      // own with the same client.
	      String[] S_Paths=S_Path.split(",");
		   for(int i=0;i<S_Paths.length;i++)
		      {  
		      String S_Archivos=clienteSFTP.listadoArchivos(S_Usuario,S_Password, S_Url,S_Paths[i]);
		       if(S_Archivos!="")
			     {
			       // The listing arrives as one comma-separated string of file names for the
			       // directory S_Paths[i].
			       String[] S_ArchivosAuxiliares=S_Archivos.split(",");
			        for(int j=0;j<S_ArchivosAuxiliares.length;j++)
				     {
			    	  // Both lists are appended together so that S_ArchivosSFTP and
			    	  // S_PathsArchivosSFTP always have the same length. Index j in one gives the
			    	  // directory of the file at index j in the other.
			    	  S_ArchivosSFTP.add(S_ArchivosAuxiliares[j]);
			    	  S_PathsArchivosSFTP.add(S_Paths[i]);
				     }
			     }
		     }
	    }
	}
	private void llenarOrigen()
	{
		obteniendoListado();
		fillthelist();
	}
    public void transfiriendoArchivosXCanal()
    {
       // Creates a folder named after S_Audiencia inside the chosen local directory. mkdir returns
       // false if the folder already exists or its parent is missing. The result is only printed,
       // and the method continues either way.
       boolean status = new File(S_RepositorioLocal+"/"+S_Audiencia).mkdir();
       System.out.println(status?"success":"failure");
       // Each transfer gets new lists; the window of an earlier transfer keeps its own.
       S_ListadoArchivos = new ArrayList();
       S_ListadoPaths = new ArrayList();
   	if(datosDestino.getSize()!=0)
   	{
   		for (int i=0;i<datosDestino.getSize();i++)
   		{
   		int j=0;
   		// Se compara por referencia para ubicar la entrada exacta y su ruta en el canal
   	   	while (j<S_ArchivosSFTP.size() && (datosDestino.get(i).toString() != (S_ArchivosSFTP.get(j))))
   	   	{ 
   	   		j++;
   	   	}
   	   	// If the loop ran off the end, j equals the size and the entry is skipped without adding a
   	   	// path.
   	   	if(j<S_ArchivosSFTP.size())
   	   	{
   	   		// S_ListadoArchivos and S_ListadoPaths grow in step, and each path gets a trailing "/"
   	   		// so a file name can be appended to it directly.
   	   		S_ListadoArchivos.add(S_ArchivosSFTP.get(j));
   	   		S_ListadoPaths.add(S_PathsArchivosSFTP.get(j)+"/");  	   		
   	   	}
   		}
   	}
    }
   
	/**
	 * One listener serves every central button. It tells them apart by comparing the event source
	 * with each button reference.
	 */
	class BotonesAction implements ActionListener{
		/**
		 * Perform the action based in the clic or happening of an event
		 */
		public void actionPerformed(ActionEvent e) {
			  
			if(e.getSource()==btnAgregarTodo){
				if(datosOrigen.getSize()!=0)
				{
					//Obtiene los datos que se tienen en el origen y los copia al array
					Object elementos[] = new Object[datosOrigen.getSize()];
					// The items are copied to an array first, and the model is cleared only after
					// every item has been added to the destination.
					datosOrigen.copyInto(elementos);
					//Agrega cada elemento del array al destino
					for(int i=0;i<elementos.length;i++)
						if(elementos[i]!=null)
						datosDestino.addElement(elementos[i]);
					//Borra los elementos del origen una vez agregados al destino
					datosOrigen.clear();  
				}
				else
				{
					JOptionPane.showMessageDialog(null, "No se cuentan con elementos en el listado para realizar esta acción", "Selección no válida", JOptionPane.ERROR_MESSAGE);
				}
			}
			else if(e.getSource()==btnAgregar)
			{
				if(datosOrigen.getSize()!=0)
				{
					//Obteniendo los índices de los seleccionados en el listado origen
					int  indices[] = listaOrigen.getSelectedIndices();
					if(indices.length!=0){
						//Cada elemento obtenido es tomado del origen y retirado de ahí para 
						//después agregarlo al destino
						for(int i=0;i<indices.length;i++)
							datosDestino.addElement(datosOrigen.remove(indices[i]-i));
					}
					else
					{
						JOptionPane.showMessageDialog(null, "Favor de seleccionar un elemento de la lista de la izquierda", "Selección no válida", JOptionPane.ERROR_MESSAGE);
					}					
				}
				else
				{
					JOptionPane.showMessageDialog(null, "No se cuentan con elementos en el listado para realizar esta acción", "Selección no válida", JOptionPane.ERROR_MESSAGE);
				}
			}
			
			else if(e.getSource()==btnQuitar)
			{
				if(datosDestino.getSize()!=0)
				{
					int  indices[] = listaDestino.getSelectedIndices();
					if(indices.length!=0){
					for(int i=0;i<indices.length;i++)
						datosOrigen.addElement(datosDestino.remove(indices[i]-i));					
					}
					else
					{
						JOptionPane.showMessageDialog(null, "Favor de seleccionar un elemento de la lista de la derecha", "Selección no válida", JOptionPane.ERROR_MESSAGE);
					}
				}
				else
				{
					JOptionPane.showMessageDialog(null, "No se cuentan con elementos en el listado para realizar esta acción", "Selección no válida", JOptionPane.ERROR_MESSAGE);					
				}
			}
			else if(e.getSource()==btnQuitarTodo)
			{
				if(datosDestino.getSize()!=0)
				{
					//Obtiene los datos que se tienen en el destino y los copia al array
					Object elementos[] = new Object[datosDestino.getSize()];
					// The items are copied first and the destination is cleared afterwards, so no
					// entry is lost if the loop is interrupted.
					datosDestino.copyInto(elementos);
					//Agrega cada elemento del array al origen
					for(int i=0;i<elementos.length;i++)
						if(elementos[i]!=null)
						datosOrigen.addElement(elementos[i]);
					//Borra los elementos del destino una vez agregados al origen
					datosDestino.clear();
				}
				else
				{
					JOptionPane.showMessageDialog(null, "No se cuentan con elementos en el listado para realizar esta acción", "Selección no válida", JOptionPane.ERROR_MESSAGE);
				}
			}
			else if(e.getSource()==btnTransferir)
			{
				if(datosDestino.getSize()!=0)
				{
					// This must run before inicializandoDatos below. It fills S_ListadoArchivos
					// and S_ListadoPaths from the current destination list.
					transfiriendoArchivosXCanal();
					ventana1.hide();
					ventana1.setVisible(false);
					PantallaSecundaria ventana2= new PantallaSecundaria(S_Audiencia);//Pantalla secundaria
					ventana2.setBounds(0,0, 1200, 500);
					ventana2.show();
					ventana2.inicializandoDatos(S_ListadoArchivos, S_ListadoPaths,S_RepositorioLocal,S_Audiencia,S_Usuario,S_Password,S_Url,S_JAVS);
					/**Devuelve al origen los elementos del listado de descarga*/
					Object elementos[] = new Object[datosDestino.getSize()];
					datosDestino.copyInto(elementos);
					//Agrega cada elemento del array al origen
					for(int i=0;i<elementos.length;i++)
						if(elementos[i]!=null)
						datosOrigen.addElement(elementos[i]);
					//Borra los elementos del destino una vez agregados al origen
					datosDestino.clear();
				}
				else
				{
					JOptionPane.showMessageDialog(null, "Favor de seleccionar con los botones de agregación los archivos a transferir", "Lista de archivos a transferir vacía", JOptionPane.ERROR_MESSAGE);		
				}
				
			}
			else if(e.getSource()==btnAbrirExploradorArchivo)
			{
				System.out.println("btnAbrirExploradorArchivo ");
				// A new chooser is created on every click, so it always opens in the working
				// directory with these settings.
				selectorExploradorArchivo= new JFileChooser();
				/**Abre el explorador en el directorio de trabajo actual*/
				selectorExploradorArchivo.setCurrentDirectory(new File("."));
				
				/**
				 * Para mostrar el nombre de la ventana
				 */
				selectorExploradorArchivo.setDialogTitle("Titulo");
				
				/**
				 * Solo permite seleccionar directorios
				 */
				selectorExploradorArchivo.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
				
				/**
				 * Deshabilita el filtro de "todos los archivos"
				 */
				selectorExploradorArchivo.setAcceptAllFileFilterUsed(false);
				
				if (selectorExploradorArchivo.showOpenDialog(null) == JFileChooser.APPROVE_OPTION) 
				{
					System.out.println("Directorio Actual - getCurrentDirectory(): " + selectorExploradorArchivo.getCurrentDirectory());
					System.out.println("Archivo Seleccionado - getSelectedFile() : " + selectorExploradorArchivo.getSelectedFile());
										
					S_RepositorioLocal=selectorExploradorArchivo.getSelectedFile().getPath();
					System.out.println(S_RepositorioLocal);
					// The absolute path replaces the value from getPath. This full path is the one
					// shown and used as the local repository.
					S_RepositorioLocal=selectorExploradorArchivo.getSelectedFile().getAbsolutePath();//Ruta completa
					System.out.println(S_RepositorioLocal);
					txfRutaSeleccionada.setText(S_RepositorioLocal);
					// A folder is now known, so the add, remove and transfer buttons can be used.
					habilitarBtnsCentrales(true);
 
					
				}else 
				{
					System.out.println("No Selection ");
				}
			}
			
		}
	}
	
}
