;; Tests function extraction and single-file code health review on small inline sources. Extraction
;; is checked for names qualified by their class, 1-based start and end lines, columns, and an
;; active code size that leaves out comments and blank lines, in Java, Python, JavaScript and C.
;; Review is checked for a 10.0 score with no findings on trivial code, and for the titles and
;; details produced by nested, branching or duplicated code.
(ns hotspots-x-ray.recommendations.code-health.function-review-test
  (:require [clojure.test :refer [deftest is testing]]
            [hotspots-x-ray.recommendations.code-health.refactoring.function-extractor :as extractor]
            [hotspots-x-ray.recommendations.code-health.scoring :as scoring]))

(def java-file (str "public class Shop {\n  private int n;\n\n  public String label() {\n    return \"{\" + n; // }\n  }\n\n"
                    "  public int total(List<Item> items) {\n    /* sum\n       them */\n    int t = 0;\n"
                    "    for (Item i : items) { t += i.price(); }\n    return t;\n  }\n}\n"))

(def python-file "class A:\n    def m(self, x):\n        # note\n        if x:\n            return 1\n\n        return 2\n\ndef top(a): return a\n")

(deftest extracts-functions
  (testing "Java: names qualified by class, lines, columns and code size without comments"
    (is (= [{:name "Shop.label" :start-line 4 :end-line 6 :start-column 2 :end-column 3 :active-code-size 3}
            {:name "Shop.total" :start-line 8 :end-line 14 :start-column 2 :end-column 3 :active-code-size 5}]
           (map #(dissoc % :body) (extractor/all "Shop.java" java-file)))))
  (testing "Python: by indentation"
    (is (= [["A.m" 2 7 4 4] ["top" 9 9 0 1]]
           (map (juxt :name :start-line :end-line :start-column :active-code-size) (extractor/all "a.py" python-file)))))
  (testing "enclosing functions are distinct, and lines outside any function are dropped"
    (is (= ["Shop.label" "Shop.total"]
           (map :name (extractor/line-numbers->enclosing-functions "Shop.java" java-file [1 5 6 12 13 15]))))))

(deftest extraction-branches
  (testing "nested functions and function expressions bound to a name"
    ;; The function expression bound to adder takes the name adder; outer is listed before inner,
    ;; and the arrow function passed to map gives no entry.
    (is (= [["adder" 1 3] ["outer" 4 7] ["inner" 5 5]]
           (map (juxt :name :start-line :end-line)
                (extractor/all "a.js" (str "const adder = function (a, b) {\n  return a + b;\n};\nfunction outer(x) {\n"
                                           "  function inner(y) { return y; }\n  return [1].map(v => { return inner(v); });\n}\n")))))
    (is (= "inner" (:name (extractor/line-number->enclosing-function "a.js" "function outer() {\n  function inner() {\n    return 1;\n  }\n}\n" 3)))))
  (testing "control blocks and preprocessor lines are no functions"
    (is (= [["main" 2 5]] (map (juxt :name :start-line :end-line)
                               (extractor/all "m.c" "#include <stdio.h>\nint main(void)\n{\n  if (1) { return 1; }\n}\n")))))
  (testing "a file without functions, or in a language without function rules"
    ;; Both cases give an empty vector; the .clj file gives none even though it holds a defn.
    (is (= [] (extractor/all "a.py" "import os\nprint(os.name)\n")))
    (is (= [] (extractor/all "a.clj" "(defn f [] 1)")))))

;; run has cc 11, which is 1 plus ten branch points (five ifs, a for, a while, an else if and three
;; cases), and nests if, for, while, if, if five deep.
(def complex-file
  (str "public class C {\n  public int run(int a, int b) {\n    int x = 0;\n"
       "    if (a > 0) {\n      for (int i = 0; i < a; i++) {\n        while (b > i) {\n          if (x == i) {\n"
       "            if (b > 1) {\n              x++;\n            }\n          }\n          b--;\n        }\n      }\n    }\n"
       "    if (a == 3) { x--; } else if (b == 2) { x++; }\n"
       "    switch (a) { case 1: x++; break; case 2: x--; break; case 3: x = 0; break; }\n    return x;\n  }\n}\n"))

(deftest reviews-one-file
  (let [clean (scoring/review-content "Clean.java" "public class Clean {\n  public int add(int a, int b) {\n    return a + b;\n  }\n}\n")
        complex (scoring/review-content "C.java" complex-file)]
    (is (= 10.0 (:score clean)))
    (is (empty? (:review clean)))
    (is (< 1.0 (:score complex) 10.0))
    ;; Findings are grouped by title into [function details] pairs, one function each.
    (is (= {"Complex Method" [["C.run" "cc = 11"]]
            "Deep, Nested Complexity" [["C.run" "Nesting depth = 5 conditionals"]]}
           (into {} (map (juxt :title #(map (juxt :title :details) (:functions %)))) (:review complex))))))

;; Every call builds the same method body under the given name, so two calls give a pair of similar
;; functions.
(defn- summing [fn-name]
  (str "  public int " fn-name "(int[] xs, int limit) {\n    int total = 0;\n    for (int i = 0; i < xs.length; i++) {\n"
       "      if (xs[i] > limit) {\n        total += xs[i] * 2;\n      } else {\n        total -= 1;\n      }\n    }\n    return total;\n  }\n"))

(deftest reviews-a-file-over-100-lines-with-similar-functions
  ;; The class runs well over 100 lines: a six-parameter constructor, two summing copies and 25
  ;; three-line getters.
  (let [r (scoring/review-content "Calc.java" (str "public class Calc {\n  public Calc(int a, int b, int c, int d, int e, int f) {\n"
                                                   "    this.a = a + b + c + d + e + f;\n  }\n" (summing "sumHigh") (summing "sumLarge")
                                                   (apply str (for [i (range 25)] (str "  public int get" i "() {\n    return a + " i ";\n  }\n")))
                                                   "}\n"))
        by-category (into {} (map (juxt :category identity)) (:review r))]
    ;; Code Duplication names both similar functions, in file order.
    (is (= ["Calc.sumHigh" "Calc.sumLarge"] (map :title (:functions (by-category "Code Duplication")))))
    ;; The :where text names the constructor as Class.Class and gives its argument count.
    (is (= "Calc.Calc with 6 arguments." (:where (by-category "Constructor Over-Injection"))))))
