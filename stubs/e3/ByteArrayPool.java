/*
 * Glide's array pool under the name the app's copy of ImageHeaderParserUtils uses: an ArrayPool that
 * hands every call to the served LruArrayPool.
 */
package e3;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool;

public class ByteArrayPool implements ArrayPool {
    private final ArrayPool pool;

    public ByteArrayPool() {
        this(new LruArrayPool());
    }

    public ByteArrayPool(ArrayPool pool) {
        this.pool = pool;
    }

    @Override
    @Deprecated
    public <T> void put(T array, Class<T> arrayClass) {
        pool.put(array, arrayClass);
    }

    @Override
    public <T> void put(T array) {
        pool.put(array);
    }

    @Override
    public <T> T get(int size, Class<T> arrayClass) {
        return pool.get(size, arrayClass);
    }

    @Override
    public <T> T getExact(int size, Class<T> arrayClass) {
        return pool.getExact(size, arrayClass);
    }

    @Override
    public void clearMemory() {
        pool.clearMemory();
    }

    @Override
    public void trimMemory(int level) {
        pool.trimMemory(level);
    }
}
