/*
 * Panel base that keeps a 10-pixel margin on every side of its contents.
 */
import java.awt.Insets;
import java.awt.Panel;

public class CQuadro extends Panel {
  
  public Insets getInsets() {
    return new Insets(10, 10, 10, 10);
  }
  
}
