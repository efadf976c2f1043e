// Stands in for the LoganSquare converter of Retrofit 2 (a Converter.Factory that parses response bodies with LoganSquare).
package unnamed;

import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

public class JsonConverterFactory extends Converter.Factory {

    public static JsonConverterFactory create() {
        return new JsonConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Declines generic types such as List, which the LoganSquare converter parses as lists.
        if (!(type instanceof Class)) {
            return null;
        }
        final Class<?> cls = (Class<?>) type;
        return new Converter<ResponseBody, Object>() {
            @Override
            public Object convert(ResponseBody body) throws IOException {
                try {
                    return LoganSquare.parse(body.byteStream(), cls);
                } finally {
                    body.close();
                }
            }
        };
    }
}
