/*
 * Holds a list of categories or an error; with status 200 and a null list, resolveStatusCode
 * reports 404.
 */
package app.data.response;

import com.peltavel.paksazan.customer.data.Category.Category;

import java.util.List;

public class CategoryResponse extends ApiEvent<Category> {

    public CategoryResponse(int status, List<Category> items) {

        super(status, items);
    }

    public CategoryResponse(int code, Throwable error) {

        super(code, error);
    }
}
