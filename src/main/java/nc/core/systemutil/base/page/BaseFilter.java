package nc.core.systemutil.base.page;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class BaseFilter {
    // Pages are counted from 1
    private int page = 1;
    private int size = 20;
}
