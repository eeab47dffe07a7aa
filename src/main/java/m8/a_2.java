package m8;

public interface a_2 {
}
