/* firebase-components' ComponentRegistrarProcessor under the name the app's merged code uses: registerComponents is processRegistrar. */
package components;

import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.ComponentRegistrarProcessor;

import java.util.List;

public interface RegistrarProcessor extends ComponentRegistrarProcessor {
    List registerComponents(ComponentRegistrar registrar);

    @Override
    default List processRegistrar(ComponentRegistrar registrar) {
        return registerComponents(registrar);
    }
}
