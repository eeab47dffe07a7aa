package m8;

public interface e_2 {
}
